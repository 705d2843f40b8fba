/*
 * Opens a stored GUI by numeric id for the player who runs /open-gui <id>, and tab-completes with
 * every id the GUIManager reports as taken.
 */
package bet.astral.guiman.commands;

import bet.astral.guiman.GUIMan;
import bet.astral.guiman.model.GUI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class GUICommand extends Command {
    public GUICommand(){
        super("open-gui");
        setPermission("guiman.open");
        setDescription("Opens GUIs with given id.");
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {
        if (sender instanceof Player player){
            // A missing argument gets a usage hint, and any arguments after the first are ignored.
            if (args.length == 0){
                player.sendRichMessage("No gui was given! /open-gui <id>");
                return true;
            }
            try {
                // For example "abc" throws NumberFormatException and gets the non-integer message,
                // while "7" with no GUI stored under 7 gets the unknown-id message.
                int id = Integer.parseInt(args[0]);
                GUI gui = GUIMan.getInstance().getGuiManager().getGUI(id);
                if(gui == null){
                    player.sendRichMessage("Unknown id for a gui! /open-gui <id>");
                    return true;
                }
                gui.generateInventory(player);
            }catch (NumberFormatException ignored){
                player.sendRichMessage("Non integer id for gui was given! /open-gui <id>");
            }
            return true;
        }
        // Non-player senders get no reply, and true still suppresses the usage message.
        return true;
    }

    @Override
    public @NotNull List<String> tabComplete(@NotNull CommandSender sender, @NotNull String alias, @NotNull String[] args) throws IllegalArgumentException {
        // Offers every taken id at any argument position, without filtering by what has been
        // typed.
        List<String> ids = new ArrayList<>();
        for (Integer id : GUIMan.getInstance().getGuiManager().getTakenIds()) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }
}
