// Stand-in for Bukkit's player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private String name;
	private List<String> rights;

	public Player(String name, List<String> rights) {
		this.name = name;
		this.rights = rights;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return rights.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || rights.contains(permission);
	}

	/**
	 * This only prints the name, unlike Bukkit, which stores it for chat.
	 */
	public void setDisplayName(String name) {
		System.out.println(this.name + " display name: " + name);
	}

	public void setPlayerListName(String name) {
		System.out.println(this.name + " list name: " + name);
	}

	public boolean performCommand(String line) {
		return Bukkit.dispatchCommand(this, line);
	}
}
