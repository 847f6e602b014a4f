/*
 * Lets permitted players take a fake nickname and later drop it, keeping the shown name in the
 * config file under their real name. Both the fake path and the reset path set the tab-list and
 * display names and run a console "nick" command. When the config flags read "true", they also
 * switch the skin with a "d player" command run as the player and set a "pex" group. Joining
 * resets players who have the permission or are op, so a fake never carries over into a new
 * session.
 */
package com.draletro.fake;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Fake extends JavaPlugin implements Listener {
	
    @Override
    public void onEnable() {
    	// Registers this plugin as its own listener so onJoin receives join events.
    	Bukkit.getServer().getPluginManager().registerEvents(this, this);
    	Bukkit.getConsoleSender().sendMessage("plugin criado por Sandpiper");
    	File config = new File(this.getDataFolder(), "config.yml");
        // Copies the bundled config.yml only when none exists, so edits to the stored file survive
        // restarts.
        if (!(config.exists())) {
           saveResource("config.yml", false);
        } 
    }
    
    @SuppressWarnings("deprecation")
	@EventHandler
    public void onJoin(PlayerJoinEvent e) {
    	Player p = e.getPlayer();
    	// Ops are reset on join even without the permission, while onCommand checks only the
    	// permission.
    	if(p.hasPermission("lfake.use") || p.isOp()) {
    		// Mapping the real name to itself marks the player as having no fake.
    		getConfig().set(p.getName(), p.getName());
            saveConfig();
            p.setPlayerListName(p.getName());
            p.setDisplayName(p.getName());
            p.sendMessage("§7[§cLFake§7] §aVocê desativou seu fake");
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nick " + p.getName() + " off");
            // The flags are compared as strings, so only a value reading "true" in any letter case
            // turns the step on.
            if(getConfig().getString("ativar_troca_de_skin").equalsIgnoreCase("true")) {
            	p.performCommand("d player "+ p.getName());
            }
            if(getConfig().getString("ativar_troca_de_group").equalsIgnoreCase("true")) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "+ p.getName() +" group set "+ getConfig().getString("group_youtuber"));
            }
    	}
    	
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning false for the console makes Bukkit show the command's usage text.
		if (!(sender instanceof Player)) return false;
        Player p = (Player)sender;
        // Matches the typed label, so an alias of this command does not take this branch, while
        // fakeoff below is matched by its registered name.
        if (commandLabel.equalsIgnoreCase("fake")){
        	if (p.hasPermission("lfake.use")) {
        		if(args.length == 0) {
        			p.sendMessage("§7[§cLFake§7] §aDigite /fake nick para mudar seu nick!");
        			return true;
        		}
                // Only the first argument is used; any words after it are ignored.
                String nicks = args[0];
                // Turns ampersand colour codes into section signs, so "&cBob" is stored and shown
                // as "§cBob".
                nicks = nicks.replaceAll("&", "§");
                getConfig().set(p.getName(), nicks);
                saveConfig();
                p.setPlayerListName(nicks);
                p.setDisplayName(nicks);
                p.sendMessage("§7[§cLFake§7] §aNick modificado para: §c" + nicks);
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nick " + p.getName() + " " + nicks);
                
                if(getConfig().getString("ativar_troca_de_group").equalsIgnoreCase("true")) { //if ativar troca de group == true
                    // The fake path sets the group named by group_youtuber_vip, while resetting
                    // sets group_youtuber.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "+ p.getName() +" group set "+ getConfig().getString("group_youtuber_vip"));
                }
                if(getConfig().getString("ativar_troca_de_skin").equalsIgnoreCase("true")) {
                	p.performCommand("d player "+ nicks);
                }  
        	}else {
        		p.sendMessage("§7[§cLFake§7] §cSem permissão");
        	}
        }
        if (cmd.getName().equalsIgnoreCase("fakeoff")){
        	if (p.hasPermission("lfake.use")){
                getConfig().set(p.getName(), p.getName());
                saveConfig();
                p.setPlayerListName(p.getName());
                p.setDisplayName(p.getName());
                p.sendMessage("§7[§cLFake§7] §aVocê desativou seu fake");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nick " + p.getName() + " off");
                if(getConfig().getString("ativar_troca_de_skin").equalsIgnoreCase("true")) {
                	p.performCommand("d player "+ p.getName());
                }
                if(getConfig().getString("ativar_troca_de_group").equalsIgnoreCase("true")) { //if ativar troca de group == true
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "+ p.getName() +" group set "+ getConfig().getString("group_youtuber"));
                }
        	}else{
        		p.sendMessage("§7[§cLFake§7] §cSem permissão");
        	}
        }
        // Returns true for any player, even when neither label matched, so usage text never shows
        // for them.
        return true;
   }

}
