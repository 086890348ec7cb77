/*
 * Supplies the pieces of a "loves me, loves me not" daisy game: a petal image for an index and a
 * random love phrase that names the other person as He or She.
 */
package com.beldatix.games.helpers;

import com.beldatix.games.R;
import com.beldatix.games.util.RandomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Daisy Love Game
 */
public class DaisyLove {

    public int getPetalDrawable(int index) {
        int res = R.mipmap.daisy_petal_1;
        // Indexes 0 and 1 both give petal image 1, and any index outside 0 to 10 falls back to it
        // as well.
        switch (index) {
            case 0:
                res = R.mipmap.daisy_petal_1;
                break;
            case 1:
                res = R.mipmap.daisy_petal_1;
                break;
            case 2:
                res = R.mipmap.daisy_petal_2;
                break;
            case 3:
                res = R.mipmap.daisy_petal_3;
                break;
            case 4:
                res = R.mipmap.daisy_petal_4;
                break;
            case 5:
                res = R.mipmap.daisy_petal_5;
                break;
            case 6:
                res = R.mipmap.daisy_petal_6;
                break;
            case 7:
                res = R.mipmap.daisy_petal_7;
                break;
            case 8:
                res = R.mipmap.daisy_petal_8;
                break;
            case 9:
                res = R.mipmap.daisy_petal_9;
                break;
            case 10:
                res = R.mipmap.daisy_petal_10;
                break;
        }

        return res;
    }

    public String getLovePhrase(String gender) {
        List<String> extensiveLoveVersions = new ArrayList<>();
        extensiveLoveVersions.add("%s loves you passionately!");
        extensiveLoveVersions.add("%s loves you madly!");
        extensiveLoveVersions.add("%s loves you a lot!");
        extensiveLoveVersions.add("%s loves you a little..");
        extensiveLoveVersions.add("%s doesn't love you at all..");

        // marker picks a phrase by position: 0 is the strongest, 4 is "doesn't love you at all".
        int marker = RandomUtils.randomInt(0, 4);

        // Only exactly "male" gives "He"; any other text gives "She".
        String sign = gender.equals("male")?"He":"She";

        return String.format(extensiveLoveVersions.get(marker), sign);
    }
}
