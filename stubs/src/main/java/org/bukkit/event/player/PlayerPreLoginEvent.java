// Stand-in for the Bukkit API (not Bukkit itself): only the members that ChroneenAddress and bStats call.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.event.Event;

/** Fired before a player joins; any result but ALLOWED refuses the login with the kick message. */
public class PlayerPreLoginEvent extends Event {
	public enum Result {
		ALLOWED, KICK_FULL
	}

	private final String name;
	private final InetAddress address;
	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerPreLoginEvent(String name, InetAddress address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public InetAddress getAddress() {
		return address;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void setKickMessage(String kickMessage) {
		this.kickMessage = kickMessage;
	}
}
