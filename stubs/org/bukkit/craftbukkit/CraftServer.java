// Stand-in for the Minecraft server (CraftBukkit): loads the plugin, counts ticks and reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements PluginManager, BukkitScheduler {
	// the CraftBukkit package played (v1_20_R3, v1_12_R1, ...) and its Minecraft version (1.20, 1.12, ...)
	public final String pkg, mc;
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	// every line printed: the effects that tests read
	public final List<String> lines = new ArrayList<>();
	public final CraftWorld world;
	private final JavaPlugin plugin;
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	public long tick;
	private int taskIds;
	private final CommandSender console = new CommandSender() {
		public boolean hasPermission(String permission) {
			return true;
		}
		public void sendMessage(String message) {
			print("message to CONSOLE: " + message.replaceAll("§.", ""));
		}
	};

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private class Task implements BukkitTask {
		final int id = ++taskIds;
		final Runnable run;
		final long period;
		long next;
		boolean cancelled;

		Task(Runnable run, long delay, long period) {
			this.run = run;
			this.next = tick + Math.max(1, delay);
			this.period = period;
		}
		public int getTaskId() {
			return id;
		}
		public void cancel() {
			cancelled = true;
		}
	}

	// loads the plugin as a server does: plugin.yml, main class, name, data folder, logger, commands, onEnable
	public CraftServer(String pkg, File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		this.pkg = pkg;
		mc = pkg.substring(1, pkg.lastIndexOf('_')).replace('_', '.');
		world = make("CraftWorld", CraftWorld::new);
		Map<String, Object> yml = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((command, keys) -> commands.put(command, new PluginCommand(keys.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(new File(pluginsFolder, name), new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
			}
		});
		// Only onEnable is called, while Bukkit calls the plugin's onLoad before it.
		plugin.onEnable();
	}

	public static void print(String line) {
		System.out.println(line);
		Bukkit.server.lines.add(line);
	}

	// the package's own CraftBukkit class where the stand-in has one, so that the NMS casts hold
	private <T> T make(String name, Supplier<T> plain) throws ReflectiveOperationException {
		try {
			return (T) Class.forName("org.bukkit.craftbukkit." + pkg + "." + name).getConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			return plain.get();
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are searched here, while Bukkit also registers the listener class's
		// own non-public handler methods.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) handlers.add(new Handler(handler.priority(), listener, method));
		}
		handlers.sort(Comparator.comparing(Handler::priority));
		print("Registered " + listener.getClass().getSimpleName());
	}

	// hands the event to each handler that takes it, in priority order; true when it ends cancelled
	public boolean callEvent(Event event) {
		for (Handler handler : handlers) {
			if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
			// A handler's exception stops the event here and reaches the caller, while Bukkit logs
			// it and goes on to the next handler.
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		if (event.isCancelled()) print(event.getClass().getSimpleName() + " cancelled");
		return event.isCancelled();
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 1, 0);
	}
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}
	/**
	 * A period of 0 or less runs the task once here, and the plugin argument is ignored. Bukkit's
	 * runTaskTimer treats 0 as every tick and refuses a disabled plugin.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Task t = new Task(task, delay, period);
		tasks.add(t);
		return t;
	}

	// one tick: due tasks run, then arrows shot and blocks that fell on an earlier tick hit and land
	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.next != tick) continue;
			task.run.run();
			if (task.period > 0) task.next += task.period;
			else task.cancel();
		}
		tasks.removeIf(task -> task.cancelled);
		// Arrows hit one tick after spawning, wherever they are, and falling blocks drop at once
		// to the first block below that is not air. In the game, both move over many ticks.
		for (CraftEntity entity : new ArrayList<>(world.entities)) {
			if (!entity.isValid() || entity.born >= tick) continue;
			if (entity instanceof Arrow && !entity.hit) {
				entity.hit = true;
				callEvent(new ProjectileHitEvent((Projectile) entity));
			} else if (entity instanceof FallingBlock) {
				while (entity.loc.getBlockY() > 0 && world.getBlockAt(entity.getLocation().add(0, -1, 0)).getType() == Material.AIR) entity.loc.add(0, -1, 0);
				if (!callEvent(new EntityChangeBlockEvent(entity))) {
					entity.loc.getBlock().setType(entity.material);
					entity.remove();
				}
			}
		}
	}

	/**
	 * Only onDisable runs, while Bukkit then also cancels the plugin's tasks and unregisters its
	 * listeners.
	 */
	public void stop() {
		plugin.onDisable();
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = players.get(name);
		if (player == null) throw new IllegalArgumentException("No player " + name);
		return player;
	}
	// a player's name, or the id that an entity's spawn line printed
	private Entity entity(String name) {
		for (CraftEntity entity : world.entities) {
			if (entity.toString().equals(name) || String.valueOf(entity.id).equals(name)) return entity;
		}
		throw new IllegalArgumentException("No entity " + name);
	}
	private Location at(String[] a, int from) {
		return new Location(world, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]), a.length > from + 4 ? Float.parseFloat(a[from + 3]) : 0, a.length > from + 4 ? Float.parseFloat(a[from + 4]) : 0);
	}
	private void command(CommandSender sender, String[] a, int from) {
		String label = a[from].replace("/", "");
		PluginCommand command = commands.get(label);
		if (command == null) print("Unknown command: " + label);
		else command.execute(sender, label, Arrays.copyOfRange(a, from + 1, a.length));
	}

	// one console line
	public void run(String line) throws ReflectiveOperationException {
		String[] a = line.trim().split("\\s+");
		switch (a[0]) {
		case "join" -> {
			CraftPlayer player = make("entity.CraftPlayer", CraftPlayer::new);
			player.name = a[1];
			players.put(a[1], player);
			world.add(player, new Location(world, 0.5, 64, 0.5, 0, 0), EntityType.PLAYER);
			print(a[1] + " joined the game");
			callEvent(new PlayerJoinEvent(player));
		}
		case "op" -> {
			player(a[1]).op = true;
			print("Made " + a[1] + " a server operator");
		}
		case "tp" -> {
			player(a[1]).loc = at(a, 2);
			print("Teleported " + a[1] + " to " + player(a[1]).loc);
		}
		case "sneak" -> {
			CraftPlayer player = player(a[1]);
			player.sneaking = !player.sneaking;
			print(a[1] + " sneaking " + player.sneaking);
		}
		case "place" -> {
			Block block = world.getBlockAt(at(a, 3));
			Material before = block.getType();
			block.setType(Material.valueOf(a[2]));
			if (callEvent(new BlockPlaceEvent(block, player(a[1])))) block.setType(before);
		}
		case "click" -> callEvent(new PlayerInteractEvent(player(a[1]), a[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, world.getBlockAt(at(a, 3))));
		case "interact" -> callEvent(new PlayerInteractEntityEvent(player(a[1]), entity(a[2]), EquipmentSlot.HAND));
		case "shoot" -> {
			CraftPlayer player = player(a[1]);
			ItemStack bow = new ItemStack(Material.BOW);
			if (a.length > 2 && a[2].equals("enchanted")) bow.getEnchantments().put("ARROW_DAMAGE", 1);
			CraftEntity arrow = world.add(new CraftEntity.ArrowEntity(), player.getLocation().add(0, 1.5, 0), EntityType.ARROW);
			arrow.setVelocity(player.getLocation().getDirection().multiply(3));
			if (callEvent(new EntityShootBowEvent(player, bow, arrow))) arrow.remove();
		}
		case "pickup" -> {
			Item item = (Item) entity(a[2]);
			if (!callEvent(new PlayerAttemptPickupItemEvent(player(a[1]), item))) item.remove();
		}
		// The creature is added before the event and stays even when the event is cancelled, while
		// Bukkit would not spawn it.
		case "spawn" -> callEvent(new CreatureSpawnEvent((LivingEntity) world.spawnEntity(at(a, 2), EntityType.valueOf(a[1]))));
		case "kill" -> {
			CraftEntity target = (CraftEntity) entity(a[2]);
			target.killer = player(a[1]);
			print(target + " was slain by " + a[1]);
			callEvent(new EntityDeathEvent((LivingEntity) target));
			// The body goes at once, while in the game a dead mob stays for its death animation
			// before removal.
			if (!(target instanceof Player)) target.remove();
		}
		case "tick" -> {
			for (int i = Integer.parseInt(a[1]); i > 0; i--) tick();
		}
		case "as" -> command(player(a[1]), a, 2);
		default -> command(console, a, 0);
		}
	}

	// java org.bukkit.craftbukkit.CraftServer [package]: plays that CraftBukkit package, v1_20_R3 by default
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(args.length > 0 ? args[0] : "v1_20_R3", new File("target/plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (line.isBlank()) continue;
			try {
				server.run(line);
			} catch (Exception e) {
				print("Error: " + e);
			}
		}
		server.stop();
	}
}
