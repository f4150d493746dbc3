package app.mirarix;

import b.f.a.f;
import b.f.a.o.a.i;
import b.f.a.o.a.v;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

/**
 * Note names come space-separated from mirarix/<colour>.txt; each distinct name loads its .wav
 * once, so repeated notes share one sound.
 */
public class SoundBank {
    public Array<String> sequence;
    public Map<String, b.f.a.n.b_2> sounds;

    // Used to determine what sound to currently be playing.
    public int currentIndex;

    public SoundBank(String colour) {
        currentIndex = 0;
        sequence = new Array<>(
                ((i) f.e).b("mirarix/" + colour + ".txt").m().split(" "));
        f.a.b("Log", sequence.toString());
        sounds = new HashMap<>();

        for (String sound : sequence) {
            if (!sounds.containsKey(sound)) {
                sounds.put(sound, ((v) f.c).i(
                        ((i) f.e).b("mirarix/" + sound + ".wav")));
            }
        }
    }
}
