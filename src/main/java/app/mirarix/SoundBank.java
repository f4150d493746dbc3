package app.mirarix;

import b.f.a.Gdx;
import b.f.a.n.Sound;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

/**
 * Note names come space-separated from mirarix/<colour>.txt; each distinct name loads its .wav
 * once, so repeated notes share one sound.
 */
public class SoundBank {
    public Array<String> sequence;
    public Map<String, Sound> sounds;

    // Used to determine what sound to currently be playing.
    public int currentIndex;

    public SoundBank(String colour) {
        currentIndex = 0;
        sequence = new Array<>(
                Gdx.files.internal("mirarix/" + colour + ".txt").readString().split(" "));
        Gdx.app.log("Log", sequence.toString());
        sounds = new HashMap<>();

        for (String sound : sequence) {
            if (!sounds.containsKey(sound)) {
                sounds.put(sound, Gdx.audio.newSound(
                        Gdx.files.internal("mirarix/" + sound + ".wav")));
            }
        }
    }
}
