/*
 * Runs the plugin end to end and checks the text it prints. Each test writes GUI JSON files into a
 * temporary server folder and starts the server with Main.start. It then sends commands, tab
 * completions and clicks through Main.handle and checks what was printed to standard output. start
 * has to run before type, because type sends its lines as the player that start stores. The
 * parameterized test shows that a single broken file makes enabling fail, so that no GUI id at all
 * gets registered.
 */
package bet.astral.guiman;

import bet.astral.auth.minecraft.mod.ModProject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the plugin as the stand-in server in stubs/ loads it, typing what a player types.
 */
class GUIManTest {
    /**
     * JUnit makes a fresh instance for each test, so every test gets its own empty folder and no
     * files carry over between tests.
     */
    @TempDir
    File server;
    /**
     * Set by start from what Main.start returns; the tests use its public op field to remove
     * operator rights.
     */
    Player player;

    /**
     * Redirects System.out to a buffer while the action runs and restores it in finally, even if
     * the action throws, so a failing start cannot leave output captured.
     */
    private static String output(Callable<?> action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.call();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /** Writes the GUI files, given as path and JSON, then starts the server. */
    private String start(String... files) throws Exception {
        // Arguments come in pairs of path and content, so an odd count makes files[i + 1] throw;
        // paths may name subfolders, which createDirectories makes first.
        for (int i = 0; i < files.length; i += 2) {
            Path path = server.toPath().resolve("plugins/GUIMan/guis/" + files[i]);
            Files.createDirectories(path.getParent());
            Files.writeString(path, files[i + 1]);
        }
        // Startup output is captured as well, so tests can look for the error printed while
        // enabling.
        return output(() -> player = Main.start(server));
    }

    private String type(String... lines) throws Exception {
        return output(() -> {
            for (String line : lines) {
                Main.handle(player, line);
            }
            return null;
        });
    }

    @Test
    void startLoadsEveryGuiFileAndRegistersCommandsAndListener() throws Exception {
        // The expected completions [1, 2] show that single-quoted JSON loads, and that a file in
        // the sub folder is found.
        start("a.json", "{'type': 'CHEST', 'id': 1, 'rows': 1, 'name': 'A'}",
                "sub/b.json", "{'type': 'HOPPER', 'id': 2}");
        assertTrue(new File(server, "plugins/GUIMan/guis").isDirectory());
        // The 45-slot view titled "Chest" can only come from /di, since a.json has 9 slots and its
        // own name; clicking slot 0 there must still cancel the click.
        String out = type("tab /open-gui ", "/open-gui 2", "/di", "click 0 LEFT");
        assertTrue(out.contains("completions: [1, 2]"), out);
        assertTrue(out.contains("Steve opened \"Item Hopper\", 5 slots"), out);
        assertTrue(out.contains("Steve opened \"Chest\", 45 slots"), out);
        assertTrue(out.contains("click cancelled"), out);
    }

    @Test
    void openGuiShowsTheGuiAndAnswersBadIds() throws Exception {
        start("menu.json", """
                {"type": "CHEST", "id": 1, "rows": 2, "name": "<gold>Menu",
                 "slots": [{"slot": 4, "clickable": [{"material": "DIAMOND", "amount": 3, "displayname": "<aqua>Gem"}]}]}""",
                "hopper.json", "{'type': 'HOPPER', 'id': 2, 'name': 'Hop'}");
        // Covers the three error replies: no argument, an argument that is not a number, and a
        // number that no GUI has.
        String out = type("/open-gui 1", "/open-gui 2", "/open-gui", "/open-gui abc", "/open-gui 99");
        // Two rows give 18 slots; the title keeps its MiniMessage tags in this output, and an item
        // without an nbt-tag still shows an empty tag {}.
        assertTrue(out.contains("Steve opened \"<gold>Menu\", 18 slots\n  slot 4: DIAMOND x3, name <aqua>Gem, tag {}\nSteve"), out);
        assertTrue(out.contains("Steve opened \"Hop\", 5 slots"), out);
        assertTrue(out.contains("Steve gets: No gui was given! /open-gui <id>"), out);
        assertTrue(out.contains("Steve gets: Non integer id for gui was given! /open-gui <id>"), out);
        assertTrue(out.contains("Steve gets: Unknown id for a gui! /open-gui <id>"), out);
    }

    @Test
    void debugGuiClicksDoWhatDebugCommandSays() throws Exception {
        start();
        String out = type("/di", "click 0 RIGHT");
        assertTrue(out.contains("slot 0: RED_BED x1\n  slot 1: LIME_BED x1\n"), out);
        // Right-clicking slot 0 of the debug GUI sets health to 5, turns flight on and gives the
        // bed.
        assertTrue(out.contains("health: 5.0\nSteve flight: true\ninventory slot 0 given: RED_BED x1\n"), out);
        // Each type call captures only its own output, so startsWith checks the first lines that
        // this click produced.
        assertTrue(type("click 1 RIGHT").startsWith("Steve health: 20.0\nSteve flight: false\n"));
        assertTrue(type("click 1 LEFT").startsWith("Steve gets: v1_20_R1\n"));
    }

    @Test
    void clickRunsTheHighestPriorityActionThePlayerMayUse() throws Exception {
        start("menu.json", """
                {"type": "CHEST", "id": 1, "rows": 1, "name": "Menu",
                 "slots": [{"slot": 0, "clickable": [
                   {"material": "STONE", "priority": 10, "permission": "vip", "display-if-no-perms": true,
                    "actions": [{"click": "LEFT", "action": "send_message", "value": "vip"}]},
                   {"material": "PAPER", "priority": 5, "actions": [{"click": "LEFT", "action": "send_message", "value": "<red>paper"}]},
                   {"material": "DIAMOND", "priority": 1, "actions": [{"action": "close"}]}]},
                   {"slot": 1, "clickable": [{"material": "BARRIER", "permission": "vip"}]}],
                 "background": {"material": "GRAY_STAINED_GLASS_PANE", "actions": [{"click": "LEFT", "action": "send_message", "value": "background"}]}}""");
        // Without op the player lacks vip, so STONE at priority 10 is shown because of
        // display-if-no-perms but cannot be used. A left click on slot 0 therefore falls to PAPER
        // at priority 5. On slot 1 the BARRIER needs vip, so it is hidden and the background's
        // left action answers instead.
        player.op = false;
        String out = type("/open-gui 1", "click 0 LEFT", "click 1 LEFT");
        assertTrue(out.contains("slot 0: STONE x1"), out);
        assertFalse(out.contains("BARRIER"), out);
        // The <red> tag does not appear in what the player gets, so send_message text is formatted
        // before it is sent.
        assertTrue(out.contains("Steve gets: paper\nclick cancelled\nSteve gets: background\nclick cancelled\n"), out);
        // STONE and PAPER have only LEFT actions, so a right click reaches DIAMOND, whose close
        // action has no click key and still answers RIGHT.
        assertTrue(type("click 0 RIGHT").startsWith("Steve closed the inventory\nclick cancelled"));
    }

    @Test
    void everyActionShowsItsEffect() throws Exception {
        start("menu.json", """
                {"type": "DISPENSER", "id": 1, "name": "Menu", "slots": [
                 {"slot": 0, "clickable": [{"material": "PAPER", "actions": [{"action": "console_run_command", "value": "say console"}]}]},
                 {"slot": 1, "clickable": [{"material": "PAPER", "actions": [{"action": "console_say", "value": "hello"}]}]},
                 {"slot": 2, "clickable": [{"material": "PAPER", "actions": [{"action": "run_command", "value": "say mine"}]}]},
                 {"slot": 3, "clickable": [{"material": "PAPER", "actions": [{"action": "say", "value": "hi all"}]}]},
                 {"slot": 4, "clickable": [{"material": "PAPER", "actions": [{"action": "SEND_MESSAGE", "value": "<b>note"}]}]},
                 {"slot": 5, "clickable": [{"material": "PAPER", "actions": [{"action": "close"}]}]}]}""");
        // Slot 4 spells its action as SEND_MESSAGE, and the expected note shows that action names
        // match regardless of case.
        String out = type("/open-gui 1", "click 0 RIGHT", "click 1 RIGHT", "click 2 RIGHT", "click 3 RIGHT", "click 4 RIGHT", "click 5 RIGHT");
        assertTrue(out.contains("CONSOLE issued server command: /say console\nSteve gets: [CONSOLE] console\n"), out);
        assertTrue(out.contains("CONSOLE issued server command: /say hello\nSteve gets: [CONSOLE] hello\n"), out);
        assertTrue(out.contains("Steve issued server command: /say mine\nSteve gets: [Steve] mine\n"), out);
        // The say action makes the player chat, which is why the line shows <Steve> and not a
        // command echo.
        assertTrue(out.contains("<Steve> hi all\n"), out);
        assertTrue(out.contains("Steve gets: note\n"), out);
        assertTrue(out.contains("Steve closed the inventory\n"), out);
    }

    @Test
    void itemsKeepTheirNbtTagNameAndLore() throws Exception {
        start("menu.json", """
                {"type": "HOPPER", "id": 1, "name": "Menu", "slots": [{"slot": 0, "clickable": [{"material": "DIAMOND",
                 "nbt-tag": "{CustomModelData: 7, Tags: ['a', \\"b c\\"], x: 1.5f, big: 3L}", "displayname": "Gem", "lore": ["<gray>one", "two"]}]}]}""");
        // The SNBT is parsed and written out again: spaces vanish, 'a' becomes "a", and 1.5f and
        // 3L keep their suffixes, while 7 has none because it is a plain int.
        assertTrue(type("/open-gui 1").contains("slot 0: DIAMOND x1, name Gem, lore [<gray>one, two], tag {CustomModelData:7,Tags:[\"a\",\"b c\"],x:1.5f,big:3L}"));
    }

    @Test
    void placeholdersShowWhatPlaceholderApiAnswers() throws Exception {
        start("menu.json", """
                {"type": "HOPPER", "id": 1, "slots": [{"slot": 0, "clickable": [{"material": "PAPER",
                 "displayname": "<red>Hi %player_name%", "lore": ["%player_name% / %unknown%"]}]}]}""");
        // Placeholders are filled in both name and lore; only %player_name% is known, so %unknown%
        // stays as typed.
        assertTrue(type("/open-gui 1").contains("slot 0: PAPER x1, name <red>Hi Steve, lore [Steve / %unknown%]"));
    }

    @Test
    void projectJsonNamesVersionPlatformAndMinecraftType() throws Exception {
        start();
        // The plugin's project JSON adds a minecraft object to Project.toJson's version and
        // platform, holding the platform name minecraft and the server type.
        assertEquals("{\"version\":\"1.0.0\",\"platform\":\"PAPER\",\"minecraft\":{\"platform\":\"minecraft\",\"type\":\"PAPER\"}}",
                GUIMan.getInstance().toJson().toString());
        ModProject mod = new ModProject() {
            public String getVersion() {
                return "2";
            }

            public String getPlatform() {
                return "FABRIC";
            }
        };
        // The anonymous ModProject shows that the minecraft type follows getPlatform.
        assertEquals("FABRIC", mod.toJson().getAsJsonObject("minecraft").get("type").getAsString());
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "{'type': 'CHEST', 'id': 1, 'rows': 1, 'background': {'material': 'STONE', 'nbt-tag': '{a:'}} | Expected a key or value at position 3: {a:",
            "{'type': 'CHEST', 'rows': 1} | Required field 'id' is missing or null in the JSON.",
            "{'type': 'CHEST', 'id': 1, 'rows': 1, 'background': {'material': 'STONE', 'actions': [{'action': 'jump'}]}} | Unknown inventory click action: jump"})
    void aFileThatBreaksARuleStopsTheLoadWithItsMessage(String json, String message) throws Exception {
        // good.json is valid, yet the empty completions show that a failure in any file leaves no
        // GUI registered. In the first row, '{a:' ends right after the colon, so reading the value
        // fails at position 3.
        String out = start("good.json", "{'type': 'HOPPER', 'id': 2, 'name': 'ok'}", "sub/bad.json", json) + type("tab /open-gui ");
        assertTrue(out.contains("Error occurred while enabling GUIMan: ") && out.contains(message), out);
        assertTrue(out.contains("completions: []"), out);
    }
}
