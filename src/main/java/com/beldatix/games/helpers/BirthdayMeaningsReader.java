/*
 * Looks up a title and description for a birthday key in a YAML file whose top-level keys map to
 * maps of fields. The file is read once, on the first getMeaning call, from a stream given through
 * setInputStream or else from the app asset, and the parsed map is kept for every later lookup.
 */
package com.beldatix.games.helpers;

import android.content.Context;

import com.beldatix.games.model.BirthdayMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads Birth Day meaning
 */
public class BirthdayMeaningsReader {
    private Context context;
    private InputStream inputStream;
    private String fileName = "birthday_meanings.yml";
    private Map<String, Map<String, String>> meanings;

    /**
     * Constructor
     * @param context Context
     */
    public BirthdayMeaningsReader(Context context) {
        this.context = context;
    }

    /**
     * Load meanings
     */
    private void loadMeanings() {
        // Cached after the first load, so later calls never reread the stream.
        if (meanings != null) return;

        Yaml yaml = new Yaml();

        StringBuilder stringBuilder = new StringBuilder();

        String line;
        // An IOException while reading is printed; the YAML is then parsed from whatever lines
        // were read.
        try {
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(openStream()));

            while ((line = in.readLine()) != null) {
                // readLine drops line ends, so "\n" is added back to keep YAML's line-based
                // structure.
                stringBuilder.append(line).append("\n");
            }
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        meanings = (Map<String, Map<String, String>>) yaml.load(stringBuilder.toString());

    }

    /**
     * Open Stream
     * @return Input Stream
     */
    private InputStream openStream(){
        InputStream is = null;

        // A stored stream takes priority over the asset file, and an asset opened here is stored
        // too.
        if(inputStream != null) {
            is = inputStream;
        } else {
            try {
                is = context.getAssets().open(fileName);
                setInputStream(is);
            } catch (IOException e) {
                e.printStackTrace();
                is = null;
            }
        }
        return is;
    }

    /**
     * Get Birth Day meaning
     * @param key Key
     * @return Birth Day Message
     */
    public BirthdayMessage getMeaning(String key) {
        loadMeanings();

        BirthdayMessage message = new BirthdayMessage();

        // Every entry is visited, but only the one whose key equals the argument fills the header,
        // "title" and "desc"; other field names are ignored, and with no match none of them is
        // set.
        for (String day : meanings.keySet()) {
            Map<String, String> fields = meanings.get(day);
            if(key.equals(day)) {
                message.setHeader(day);
            }

            for (String field : fields.keySet()) {
                switch (field) {
                    case "title":
                        if(key.equals(day)) {
                            message.setTitle(fields.get(field));
                        }
                        break;
                    case "desc":
                        if(key.equals(day)) {
                            message.setDescription(fields.get(field));
                        }
                        break;
                    default:
                        break;

                }
            }
        }

        return message;
    }

    /**
     * A stream set here is parsed instead of the asset; it must be set before the first getMeaning
     * call.
     */
    public void setInputStream(InputStream inputStream) {this.inputStream = inputStream;}
}
