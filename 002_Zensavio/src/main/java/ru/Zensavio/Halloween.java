package ru.Zensavio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Halloween extends JavaPlugin {
    
	public static Halloween instance;
	public double version;
	public FileConfiguration conf;
	public Map<String, Integer> badPlayers = new HashMap<>();
	public Map<Integer, BukkitTask> tasks = new HashMap<>();
	
    @Override
    public void onEnable() {
    	instance = this;
    	version = getBukkitVersion();
    	loadConfiguration();
    	Bukkit.getPluginManager().registerEvents(new EventListener(),this);
        getLogger().info("Enabled.");
    }
 
    @Override
    public void onDisable() {
        getLogger().info("Disabled.");
    }
    
    private void loadConfiguration() {
    	File file = new File(getDataFolder() + File.separator + "config.yml");
    	if (!file.exists()) saveDefaultConfig();
    	conf = YamlConfiguration.loadConfiguration(file);
    }

    // 1.10 is stored as 1.1 and matched that way in Utils
    private double getBukkitVersion() {
    	double ver = 0;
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
