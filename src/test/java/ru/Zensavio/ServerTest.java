package ru.Zensavio;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.CraftServer;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server with the plugin, as the README's start command does, and reads what it printed
abstract class ServerTest {
	@TempDir
	File plugins;
	CraftServer server;

	// each pair of strings replaces a part of the default config.yml before the start
	void start(String pkg, String... config) throws Exception {
		if (config.length > 0) {
			String yml = new String(Halloween.class.getResourceAsStream("/config.yml").readAllBytes());
			// Pairs are literal replacements. An odd count throws, and a part not found changes
			// nothing.
			for (int i = 0; i < config.length; i += 2) yml = yml.replace(config[i], config[i + 1]);
			new File(plugins, "Halloween").mkdirs();
			// Written before the server starts, so the plugin finds it at start.
			Files.writeString(new File(plugins, "Halloween/config.yml").toPath(), yml);
		}
		server = new CraftServer(pkg, plugins);
	}

	void run(String... lines) throws Exception {
		for (String line : lines) server.run(line);
	}

	// the lines that start with this pattern
	List<String> printed(String start) {
		// A regex matched from the line's start only; the line need not end there.
		return server.lines.stream().filter(line -> Pattern.compile(start).matcher(line).lookingAt()).toList();
	}

	long count(String start) {
		return printed(start).size();
	}

	boolean shows(String... lines) {
		return server.lines.containsAll(List.of(lines));
	}
}
