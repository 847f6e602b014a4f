// Stand-in for Bukkit and a server that reads console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static List<Listener> listeners;
	static Map<String, CommandSender> players;
	static Map<String, Object> description;
	static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		listeners = new ArrayList<>();
		players = new HashMap<>();
		description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ", 2);
			if (words[0].equals("join")) {
				join(words[1].split(" "));
			} else {
				dispatchCommand(players.getOrDefault(words[0], getConsoleSender()), words[1]);
			}
		}
	}

	private static void join(String[] words) throws Exception {
		Player player = new Player(words[0], Arrays.asList(words).subList(1, words.length));
		players.put(words[0], player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					// Every method marked with the annotation gets a join event, whatever its
					// parameter type, whereas Bukkit passes each handler only events of its
					// declared type.
					method.invoke(listener, (PlayerJoinEvent) () -> player);
				}
			}
		}
	}

	public static Bukkit getServer() {
		return new Bukkit();
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit ties the handlers to that plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static CommandSender getConsoleSender() {
		return () -> "CONSOLE";
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		System.out.println(sender.getName() + " issued server command: /" + line);
		String[] args = line.split(" ");
		return ((Map<?, ?>) description.get("commands")).containsKey(args[0]) && plugin.onCommand(sender, () -> args[0], args[0], Arrays.copyOfRange(args, 1, args.length));
	}
}
