// Stand-in for Bukkit's JavaPlugin: the stand-in server gives it its name, data folder and logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private Logger logger;

	public final void init(File dataFolder, Logger logger) {
		this.dataFolder = dataFolder;
		this.logger = logger;
	}
	public void onEnable() {
	}
	public void onDisable() {
	}
	public File getDataFolder() {
		return dataFolder;
	}
	public Logger getLogger() {
		return logger;
	}
	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}
	// copies the plugin's own config.yml into its data folder unless one is there
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
