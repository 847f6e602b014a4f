// Stand-in for Bukkit's plugin base.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;

import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public File dataFolder;
	Config config;

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public File getDataFolder() {
		return dataFolder;
	}

	public void saveResource(String path, boolean replace) {
		dataFolder.mkdirs();
		// The replace flag is ignored, and an existing file makes the copy throw, whereas Bukkit
		// skips it with a warning.
		io(() -> Files.copy(getClass().getResourceAsStream("/" + path), file(path)));
	}

	public Config getConfig() {
		if (config == null) {
			config = new Yaml().loadAs(io(() -> new String(Files.readAllBytes(file("config.yml")), "UTF-8")), Config.class);
		}
		return config;
	}

	public void saveConfig() {
		io(() -> Files.write(file("config.yml"), new Yaml().dumpAsMap(config).getBytes("UTF-8")));
	}

	Path file(String path) {
		return new File(dataFolder, path).toPath();
	}

	private <T> T io(Callable<T> action) {
		try {
			return action.call();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static class Config extends LinkedHashMap<String, Object> {
		/**
		 * The path is stored as one flat key, and dots are not split into sections as Bukkit does.
		 */
		public void set(String path, Object value) {
			put(path, value);
		}

		public String getString(String path) {
			return Objects.toString(get(path), null);
		}
	}
}
