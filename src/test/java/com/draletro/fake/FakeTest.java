package com.draletro.fake;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class FakeTest {
	private final Path config = Paths.get("plugins/LFake/config.yml");

	/**
	 * Each test starts without a config, so no test depends on a file written by an earlier one.
	 */
	@Before
	public void removeConfig() throws IOException {
		Files.deleteIfExists(config);
	}

	private boolean start(String lines, String expected) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(null);
		// The pattern is wrapped as (?s).*(...).*, so it may match anywhere and across lines, and
		// a pattern such as pex|/d |true holds if any one of its alternatives appears.
		return (out.toString("UTF-8") + Files.readAllLines(config)).matches("(?s).*(" + expected + ").*");
	}

	@Test
	public void enableWritesOrKeepsConfig() throws Exception {
		assertTrue(start("", "criado por Sandpiper.*group_youtuber:"));
		Files.write(config, "ativar_troca_de_skin: false\nativar_troca_de_group: false\n".getBytes());
		assertFalse(start("join Steve op\nSteve fake x\n", "pex|/d |true"));
	}

	@Test
	public void join() throws Exception {
		assertTrue(start("join Steve lfake.use\n", "nick Steve off.*d player Steve.*set youtuber\n"));
	}

	@Test
	public void fake() throws Exception {
		assertTrue(start("CONSOLE fake x\njoin Steve op\nSteve fake &cDiego\nSteve fake\njoin Alex\nAlex fake x\n", "display name: §cDiego.*nick Steve §cDiego.*youtuber_vip.*Digite.*Sem perm.*Steve: §cDiego"));
	}

	@Test
	public void fakeoff() throws Exception {
		assertTrue(start("join Steve op\nSteve fake x\nSteve fakeoff\n", "fakeoff.*display name: Steve.*Steve: Steve"));
	}
}
