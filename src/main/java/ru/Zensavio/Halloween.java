/*
 * Starts the plugin: onEnable stores the static instance, detects the server version, loads
 * config.yml and registers one of two listeners. It also binds the halloween command to onCommand.
 * conf, badPlayers and tasks are the state the listeners share, always reached through the static
 * instance. The command reads a target, a duration and a power and passes them to Utils.rain.
 */
package ru.Zensavio;

import com.google.common.collect.Sets;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Halloween extends JavaPlugin implements CommandExecutor {

    /**
     * Null until onEnable runs. The listeners read all shared state through this field.
     */
    public static Halloween instance;
	/**
	 * 0 means none of the known version strings matched.
	 */
	public double version;

    public FileConfiguration conf;
    /**
     * Count of animated placements per player name in the current one-second window, maintained by
     * EventListener.onPlace.
     */
    public Map<String, Integer> badPlayers = new HashMap<>();
    public Map<Integer, BukkitTask> tasks = new HashMap<>();

	@Override
	public void onEnable() {
        // Must be set before getBukkitVersion, which logs through instance.
        instance = this;
    	version = getBukkitVersion();

        loadConfiguration();

        // A detected version of 0 selects EventListener; any detected version, such as 1.16,
        // selects LegacyEventListener.
        Bukkit.getPluginManager().registerEvents(version == 0 ? new EventListener() : new LegacyEventListener(), this);
        getCommand("halloween").setExecutor(this);

        getLogger().info("Enabled.");
	}

	@Override
	public void onDisable() {
        getLogger().info("Disabled.");
	}
	
	private void loadConfiguration() {
        File file = new File(getDataFolder() + File.separator + "config.yml");
        // The bundled default is written only when no file exists, and conf is always loaded from
        // disk afterwards, separately from getConfig().
        if (!file.exists()) {
            saveDefaultConfig();
        }
        this.conf = YamlConfiguration.loadConfiguration(file);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit show the command's usage message to the sender.
		if (!sender.hasPermission("halloween.command.rain")) {
			return false;
		}
        if (args.length < 1) {
        	sender.sendMessage("§e/" + label + " §b<target> [duration] [power]");
        }
        else {
    		Set<Player> target = null;
        	// "*" targets every player online when the command runs.
        	if (args[0].equals("*")) {
        		target = new HashSet<>(Bukkit.getOnlinePlayers());
        	}
        	else {
        		Player p = Bukkit.getPlayer(args[0]);
        		if (p == null) {
        			sender.sendMessage("§cPlayer does not exist");
        			return true;
        		}
        		target = Sets.newHashSet(p);
        	}
        	// Integer.valueOf throws on non-numeric arguments. Omitted arguments default to 30 for
        	// duration and 1 for power, and power is capped at 100.
        	int duration = args.length >= 2 ? Integer.valueOf(args[1]) : 30;
        	int power = args.length >= 3 ? Integer.valueOf(args[2]) : 1;
        	if (power > 100) power = 100;
        	Utils.rain(target, duration, power);
        }
		return true;
	}

    // 1.10 is stored as 1.1 and matched that way in Utils
    private double getBukkitVersion() {
    	double ver = 0;
        // The raw version string is searched for each substring in turn. A string containing none
        // of these yields 0, which selects EventListener.
        if (Bukkit.getVersion().contains("1.17")) ver = 1.17;
        else if (Bukkit.getVersion().contains("1.16")) ver = 1.16;
        else if (Bukkit.getVersion().contains("1.15")) ver = 1.15;
        else if (Bukkit.getVersion().contains("1.14")) ver = 1.14;
        else if (Bukkit.getVersion().contains("1.13")) ver = 1.13;
        else if (Bukkit.getVersion().contains("1.12")) ver = 1.12;
        else if (Bukkit.getVersion().contains("1.11")) ver = 1.11;
        else if (Bukkit.getVersion().contains("1.10")) ver = 1.1;
        else if (Bukkit.getVersion().contains("1.9")) ver = 1.9;
        else if (Bukkit.getVersion().contains("1.8")) ver = 1.8;
        instance.getLogger().info("Bukkit version " + ver + " is detected.");
        return ver;
    }
}
