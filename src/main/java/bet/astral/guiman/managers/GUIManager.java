/*
 * Keeps GUIs in memory keyed by integer id and fills that map from JSON files on disk.
 * registerGUIs collects every ".json" file under a path recursively, parses each with the shared
 * GUILoader, logs it, and stores it. Lookups, removals and manual registrations work on the same
 * map.
 */
package bet.astral.guiman.managers;

import bet.astral.guiman.loader.GUILoader;
import bet.astral.guiman.model.GUI;
import bet.astral.guiman.util.Pair;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.jetbrains.annotations.Nullable;

public class GUIManager {
    public final GUILoader guiLoader = new GUILoader();
    /**
     * A later registration under an existing id replaces the earlier GUI.
     */
    private final Map<Integer, GUI> guis = new HashMap<>();

    public @Nullable GUI getGUI(int id){
        return guis.get(id);
    }

    /**
     * Files are parsed in traversal order, so when two files share an id, the one parsed last
     * wins. A GUI without a name is printed by its id.
     */
    public void registerGUIs(File file){
        // All files are parsed before any is registered, so one bad file aborts the whole call and
        // no GUI from it is stored.
        for (Pair<GUI, Integer> pair : loadAndParseGUIs(file)){
            System.out.println("GUI: "+(pair.a().getName() != null ? PlainTextComponentSerializer.plainText().serialize(pair.a().getName()) : pair.b()));
            registerGUI(pair.b(), pair.a());
        }
    }

    public void unregisterGUI(int id){
        guis.remove(id);
    }

    public void registerGUI(int id, GUI gui){
        guis.put(id, gui);
    }


    public Set<Integer> getTakenIds(){
        // This is the map's live key view, so it reflects later registrations and removals.
        return guis.keySet();
    }

    public List<Pair<GUI, Integer>> loadAndParseGUIs(File file){
        List<Pair<GUI, Integer>> foundGUIs = new LinkedList<>();
        List<File> files = listFiles(file, ".json");
        for (File f : files){
            foundGUIs.add(guiLoader.parse(f));
        }
        return foundGUIs;
    }
    private List<File> listFiles(File file, String fileEnding) {
        // Every visited path, directory or file, is printed.
        System.out.println(file);
        List<File> filesFound = new LinkedList<>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, and that directory then
            // contributes nothing.
            if (files == null) {
                return filesFound;
            }

            for (File subFile : files) {
                filesFound.addAll(listFiles(subFile, fileEnding));
            }
        } else {
            // The suffix test ignores case, so "Menu.JSON" is loaded; a plain file passed directly
            // is also accepted.
            if (file.getName().toLowerCase().endsWith(fileEnding)) {
                filesFound.add(file);
            }
        }
        return filesFound;
    }


}
