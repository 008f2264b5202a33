/*
 * Exercises the sChat plug-in end to end through the console Server stub. Each test gets a fresh
 * temporary plugins folder, and start builds a server with Vault and the plug-in enabled. run then
 * feeds it console lines (join, chat, commands, kick, quit) and returns what the players and the
 * console received. Tests that change config.yml edit the file on disk, then either send /sc
 * reload or start a new server before the change can show.
 */
package me.flo.sChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SChatTest {
	@TempDir
	File dir;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	PrintStream out;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Autoflush and UTF-8 keep the § colour codes intact when run decodes the buffer as UTF-8.
		out = new PrintStream(buf, true, "UTF-8");
		server = Server.start(dir, out);
	}

	// what players receive while the server reads these lines
	List<String> run(String... lines) throws Exception {
		// Clearing first means each call returns only the output of its own lines.
		buf.reset();
		for(String l : lines){
			server.line(l);
		}
		// Splitting on newline drops trailing empty lines, and when nothing was printed the list
		// holds one empty string.
		return Arrays.asList(new String(buf.toByteArray(), StandardCharsets.UTF_8).split("\n"));
	}

	Path conf(){
		return new File(dir, "sChat/config.yml").toPath();
	}

	void edit(String from, String to) throws Exception {
		// Replaces every occurrence of from as plain text in the file on disk; the callers follow
		// it with /sc reload so the running plug-in reads it.
		Files.write(conf(), new String(Files.readAllBytes(conf()), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableWritesConfigAndBlacklist() throws Exception {
		String text = new String(Files.readAllBytes(conf()), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# sChat Config\nsChat:\n  General:\n    Prefix: '&3[sChat]&b'"));
		assertTrue(text.contains("    Delay: 1\n"));
		assertTrue(text.endsWith("    Reload: '[Prefix] Plugin successful reloaded.'\n"));
		// Enabling creates the blacklist file empty.
		assertEquals(0, new File(dir, "sChat/blacklist.txt").length());
	}

	@Test
	void withoutVaultEnableStops() throws Exception {
		File other = new File(dir, "other");
		// This server has neither Vault nor its Chat service registered, and its constructor makes
		// it the one Bukkit.getServer returns.
		server = new Server(other, out);
		server.enable();
		assertFalse(new File(other, "sChat/config.yml").exists());
		// The join text lacks the trailing period that the enabled plug-in adds (see
		// joinKickQuitMessages), so no listener of the plug-in ran.
		assertEquals(Arrays.asList("to Alice: §eAlice joined the game"), run("join Alice"));
	}

	@Test
	void help() throws Exception {
		List<String> got = run("join Alice sChat.help", "Alice: /sc", "Alice: /sChat", "/sc");
		// One join line plus three lines for each of the three help calls: Alice's /sc, Alice's
		// /sChat alias and the console's /sc.
		assertEquals(10, got.size());
		assertEquals("to Alice: §b[========= §3[sChat]§b §b=========]", got.get(1));
		assertEquals("to Alice: §b/sc info   - Plugin Info", got.get(6));
		assertEquals("to CONSOLE: §b/sc info   - Plugin Info", got.get(9));
	}

	@Test
	void info() throws Exception {
		assertEquals("to Alice: §3[sChat]§b sChat v1.0 by flo", run("join Alice", "Alice: /sc info").get(1));
	}

	@Test
	void commandsNeedPermission() throws Exception {
		String no = "to Bob: §3[sChat]§b §cYou dont have permission to execute this command.";
		// subList skips Bob's join line at index 0.
		assertEquals(Arrays.asList(no, no, no), run("join Bob", "Bob: /sc", "Bob: /sc reload", "Bob: /chatclear").subList(1, 4));
	}

	@Test
	void reloadReadsEditedConfig() throws Exception {
		edit("&3[sChat]&b", "&6[Chat]");
		List<String> got = run("join Alice sChat.reload sChat.help", "Alice: /sc reload", "Alice: /sc");
		// Index 0 is the join line and 1 the reload reply, so 2 is the help header with the new
		// prefix, its &6 turned into §6.
		assertEquals("to Alice: §b[========= §6[Chat] §b=========]", got.get(2));
	}

	@Test
	void chatclear() throws Exception {
		List<String> got = run("join Alice sChat.chatclear", "join Bob", "Alice: /chatclear");
		// Three join lines (Alice's own, then Bob's to both players) plus 151 lines to each of the
		// two players; index 4 is already one of the clearing lines sent to Bob.
		assertEquals(3 + 2 * 151, got.size());
		assertEquals("to Bob:           ", got.get(4));
		assertEquals("to Bob: §cChat was cleared by §aAlice§c.", got.get(got.size() - 1));
		got = run("/chatclear");
		assertEquals("to Bob: §cChat was cleared by §aCONSOLE§c.", got.get(got.size() - 1));
	}

	@Test
	void chatFormatWithVaultPrefixAndSuffix() throws Exception {
		List<String> got = run("join Alice prefix.&c[Admin] suffix.&7!", "Alice: hello");
		// The prefix.&c[Admin] and suffix.&7! nodes are what the stub's Chat service returns,
		// giving world | prefix name suffix> §f message.
		assertEquals("to Alice: world | §c[Admin]§fAlice§7!> §fhello", got.get(1));
	}

	@Test
	void blacklistLoadedAndChecked() throws Exception {
		Files.write(new File(dir, "sChat/blacklist.txt").toPath(), "darn\n\nheck\n".getBytes());
		// Restarted so the plug-in reads the written blacklist when it is enabled.
		server = Server.start(dir, out);
		List<String> got = run("join Alice", "Alice: hello", "join Bob", "Bob: oh Darn, heck");
		// The match ignores case (Darn), and the blank line adds no word to the list.
		assertEquals(Arrays.asList("to Alice: world | §fAlice> §fhello", "to Bob: §3[sChat]§b §cPlease watch your choice of words. [darn, heck]"), Arrays.asList(got.get(1), got.get(4)));
	}

	@Test
	void antiCapsOverFourCharacters() throws Exception {
		List<String> got = run("join Alice", "Alice: HELLO you");
		// Only the join line and the warning arrive: the five-capital HELLO is not broadcast,
		// while Bob's four-capital WHAT passes.
		assertEquals(Arrays.asList("to Alice: §eAlice joined the game.", "to Alice: §3[sChat]§b §cPlease dont write in Capslock."), got);
		run("join Bob");
		assertTrue(run("Bob: WHAT").get(0).endsWith("WHAT"));
	}

	@Test
	void antiSpamUntilDelay() throws Exception {
		run("join Alice", "Alice: one");
		assertEquals(Arrays.asList("to Alice: §3[sChat]§b §cPlease write not so fast."), run("Alice: two"));
		// 1200 ms outlasts the default Delay of 1, so the third message goes through.
		Thread.sleep(1200);
		assertTrue(run("Alice: three").get(0).endsWith("three"));
	}

	@Test
	void antiSpamOff() throws Exception {
		// Including the following Delay key in the match flips only the Enable flag that sits just
		// above Delay.
		edit("Enable: true\n    Delay", "Enable: false\n    Delay");
		List<String> got = run("join Alice sChat.reload", "Alice: /sc reload", "Alice: one", "Alice: two");
		assertEquals(Arrays.asList("to Alice: world | §fAlice> §fone", "to Alice: world | §fAlice> §ftwo"), got.subList(2, 4));
	}

	@Test
	void highlightByPermission() throws Exception {
		run("join Bob sChat.highlight.admin", "join Carol sChat.highlight.mod", "join Dave");
		// Each name is coloured by that player's permission: §4 for admin, §5 for mod and §2 for
		// none, with §f restoring the text colour.
		assertTrue(run("Dave: hi Bob Carol Dave").get(0).endsWith("> §fhi §4Bob§f §5Carol§f §2Dave§f"));
	}

	@Test
	void colourHelpPages() throws Exception {
		List<String> got = run("join Alice", "Alice: &? 2");
		assertEquals(10, got.size());
		assertEquals("to Alice: &a - §aGreen§r", got.get(2));
		assertEquals("to Alice: &f - §fWhite§r", got.get(7));
		// Page 2 of 3 lists &a to &f, and the footer names the page and the page count.
		assertEquals("to Alice: Site (2/3) Type &? [n] to choose a site.", got.get(8));
	}

	@Test
	void colourCodesByPermission() throws Exception {
		// Alice's sChat.color.red and Bob's sChat.color.C each let &c through; only Alice, who
		// also holds sChat.color.r, gets &r translated, and Carol, with no colour node, keeps the
		// raw codes.
		run("join Alice sChat.color.red sChat.color.r", "join Bob sChat.color.C", "join Carol");
		assertTrue(run("Alice: &cone &rtwo").get(0).endsWith("§cone §rtwo"));
		assertTrue(run("Bob: &cone &rtwo").get(0).endsWith("§cone &rtwo"));
		assertTrue(run("Carol: &cone").get(0).endsWith("&cone"));
	}

	@Test
	void joinKickQuitMessages() throws Exception {
		assertEquals(Arrays.asList("to Alice: §eAlice joined the game."), run("join Alice"));
		run("join Bob", "join Carol");
		// The server removes Bob before the broadcast, so only Alice and Carol get the kick
		// message with the reason.
		assertEquals(Arrays.asList("to Alice: §eBob §cwas kicked from the Server. Reason: §espam and caps", "to Carol: §eBob §cwas kicked from the Server. Reason: §espam and caps"), run("kick Bob spam and caps"));
		assertEquals(Arrays.asList("to Alice: §eCarol left the game."), run("quit Carol"));
	}
}
