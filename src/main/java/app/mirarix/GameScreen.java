package app.mirarix;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.os.Build;
import android.os.VibrationEffect;

import b.f.a.Gdx;
import b.f.a.q.l;
import b.f.a.q.r.p_2;
import b.f.a.q.t.n;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Random;

/**
 * Screen state is 0 while waiting for the first touch, 1 while playing and 2 after the game ends;
 * a touch in state 2 calls reset(), which returns to 0.
 */
public class GameScreen extends ApplicationAdapter {
    public int state;

    public n shapes;
    public b.f.a.q.r.n batch;
    public l background;
    public ScoreSubmitter game;
    public Random random;

    public Array<Tile> tiles;
    public int tileIndex, score;

    public b.f.a.q.r.c font;
    public float elapsed;

    public SoundBank sounds;

    public GameScreen(ScoreSubmitter game) {
        this.game = game;
    }

    /**
     * Calls a() on each resource made in b(); the sound map has one entry per distinct name, so
     * each sound is reached once.
     */
    @Override
    public void dispose() {
        shapes.a();
        batch.a();

        background.a();
        font.a();
        for (String key : sounds.sounds.keySet()) {
            sounds.sounds.get(key).dispose();
        }
    }

    /**
     * reset() uses tiles, random and sounds, so it must run after they are created.
     */
    @Override
    public void create() {
        shapes = new n();
        shapes.i = true;

        // This static caps the glyph page width further down, so it must be set before the page
        // size is computed.
        b.f.a.q.r.q.a_2.e = 2048;
        AssetManager assets = Gdx.files.assets;
        b.f.a.q.r.q.a_2 generator = new b.f.a.q.r.q.a_2(new AndroidFileHandle(assets, "ClearSans-Bold.ttf", FileType.Internal));
        b.f.a.q.r.q.a_2.b_2 params = new b.f.a.q.r.q.a_2.b_2();
        // Font size is 6% of screen height, e.g. 1920 px gives 115.
        params.a = (int)(Constants.screenHeight * 0.06f);
        params.b_4 = Color.valueOf("#6B58C4");
        int size = params.a;
        b.f.a.q.r.q.a_2.a_3 data = new b.f.a.q.r.q.a_2.a_3();
        Array<p_2> pixmapPacker = data.w;
        data.a = generator.c + "-" + size;
        char[] chars2 = params.h.toCharArray();
        int charCount = chars2.length;
        generator.p(0, size);
        long fTSize = FreeType.Face.getSize(generator.b_4.a);
        long fTSizeMetrics = FreeType.Size.getMetrics(fTSize);
        data.d = false;
        data.k = FreeType.a(FreeType.SizeMetrics.getAscender(fTSizeMetrics));
        data.l = FreeType.a(FreeType.SizeMetrics.getDescender(fTSizeMetrics));
        data.i = FreeType.a(FreeType.SizeMetrics.getHeight(fTSizeMetrics));
        float baseLine = data.k;
        if (generator.d && data.i == 0) {
            for (int c = 32; c < FreeType.Face.getNumGlyphs(generator.b_4.a) + 32; c++) {
                if (generator.o(c, 32)) {
                    data.i = Math.max(FreeType.a(generator.b_4.o().o().i()), data.i);
                }
            }
        }
        data.i += 0;
        if (!generator.o(32, 32) && !generator.o(108, 32))
            data.s = FreeType.Face.getMaxAdvanceWidth(generator.b_4.a);
        else {
            data.s = FreeType.a(FreeType.GlyphMetrics.getHoriAdvance(generator.b_4.o().o().a));
        }
        for (char xChar : data.u) {
            if (generator.o(xChar, 32)) {
                data.t = FreeType.a(generator.b_4.o().o().i());
                break;
            }
        }
        if (data.t == 0) throw new GdxRuntimeException("No x-height character found in font");
        for (char capChar : data.v) {
            if (generator.o(capChar, 32)) {
                data.j = FreeType.a(generator.b_4.o().o().i()) + Math.abs(0);
                break;
            }
        }
        if (!generator.d && data.j == 1) throw new GdxRuntimeException("No cap character found in font");
        data.k -= data.j;
        data.m = -data.i;
        // Page area is one line-height square per character; with height 115 and 95 characters,
        // sqrt(13225 * 95) is about 1120 before c() and the 2048 cap.
        int pageWidth = (int)Math.ceil(data.i) * (int)Math.ceil(data.i);
        pageWidth = MathUtils.nextPowerOfTwo((int)Math.sqrt(pageWidth * charCount));
        if (b.f.a.q.r.q.a_2.e > 0) pageWidth = Math.min(pageWidth, b.f.a.q.r.q.a_2.e);

        b.f.a.q.r.i.d deviceIndependentResolverStrategy = new b.f.a.q.r.i.d();
        b.f.a.q.r.i xPixmap = new b.f.a.q.r.i(pageWidth, pageWidth, Pixmap.Format.RGBA8888, 1, false, deviceIndependentResolverStrategy);
        xPixmap.h.set(params.b_4);
        xPixmap.h.a = 0.0f;
        // Holds each character's glyph height, or 0 when it cannot be loaded, so the loop below
        // can pick the tallest glyph first.
        int[] regionsIndex = new int[charCount];
        for (int i = 0; i < charCount; i++) {
            char ch = chars2[i];
            regionsIndex[i] = generator.o(ch, 32) ? FreeType.a(generator.b_4.o().o().i()) : 0;
            if (ch != 0) continue;

            b.f.a.q.r.c.b_2 g = generator.i((char)0, data, params, null,
                    baseLine, xPixmap);

            if (g == null || g.d == 0 || g.e == 0) {
                continue;
            }
            data.s(0, g);
            data.r = g;
        }

        // Each pass picks the tallest remaining character, builds its glyph if absent, then swaps
        // it into the last unprocessed slot, so the unprocessed part shrinks by one each pass.
        for (int charsLeft = charCount; charsLeft > 0; ) {
            int m = 0;
            for (int j = 0, n = charsLeft; j < n; j++) {
                if (regionsIndex[j] > regionsIndex[m]) m = j;
            }
            char ch = chars2[m];
            if (data.o(ch) == null) {
                b.f.a.q.r.c.b_2 g = generator.i(ch, data, params, null,
                        baseLine, xPixmap);
                if (g != null) data.s(ch, g);
            }

            charsLeft--;
            regionsIndex[m] = regionsIndex[charsLeft];
            char tmp = chars2[m];
            chars2[m] = chars2[charsLeft];
            chars2[charsLeft] = tmp;
        }

        // Kerning runs only when requested and the face reports kerning data.
        params.i &= FreeType.Face.hasKerning(generator.b_4.a);
        if (params.i) {
            for (int i = 0; i < charCount; i++) {
                char ch = chars2[i];

                b.f.a.q.r.c.b_2 g = data.o(ch);
                if (g == null) continue;

                int glyphIndex = generator.b_4.i(ch);

                // Starting at i visits each unordered pair once, including a character with
                // itself; both directions are stored below.
                for (int i2 = i; i2 < charCount; i2++) {
                    char ch2 = chars2[i2];
                    b.f.a.q.r.c.b_2 g2 = data.o(ch2);
                    if (g2 == null) continue;

                    int glyphIndex2 = generator.b_4.i(ch2);

                    int kerning = generator.b_4.p(glyphIndex, glyphIndex2, 0);
                    if (kerning != 0) g.a(ch2, FreeType.a(kerning));
                    kerning = generator.b_4.p(glyphIndex2, glyphIndex, 0);
                    if (kerning != 0) g2.a(ch, FreeType.a(kerning));
                }
            }
        }

        // A fresh array replaces the one read earlier, and p() fills it with the packed regions.
        data.w = pixmapPacker = new Array<>();
        xPixmap.p(pixmapPacker, params.j, params.k, false);

        b.f.a.q.r.c.b_2 spaceGlyph = data.o(' ');
        // If the font has no space glyph, one is made with the font's advance width so spaces
        // still advance the pen.
        if (spaceGlyph == null) {
            spaceGlyph = new b.f.a.q.r.c.b_2();
            spaceGlyph.l = (int)data.s + 0;
            spaceGlyph.a = 32;
            data.s(32, spaceGlyph);
        }
        if (spaceGlyph.d == 0) {
            spaceGlyph.d = (int)(spaceGlyph.l + data.f);
        }

        if (pixmapPacker.size == 0)
            throw new GdxRuntimeException("Unable to create a font with no texture regions.");

        font = new b.f.a.q.r.c(data, pixmapPacker, true);
        font.e = true;

        // Runs only after the font is built from data, since every glyph was generated through the
        // generator.
        generator.a();
        batch = new b.f.a.q.r.n();

        tiles = new Array<>();
        random = new Random();

        background = new l("mirarix/play.gif");
        sounds = new SoundBank("christimas");

        new Array<>();

        new Array<>(true, 4);

        reset();
    }

    @Override
    public void render() {
        // Only the first pointer is read; y is flipped so it grows upward like the tile positions.
        AndroidInput in = (AndroidInput) Gdx.input;
        if (in.justTouched) {
            int x, y;
            synchronized(in) {
                x = in.touchX[0];
            }
            y = Constants.screenHeight;
            synchronized(in) {
                y -= in.touchY[0];
            }

            // The touch that starts the game is also tested as a tap in the block below.
            if (state == 0) state = 1;

            if (state == 1) {
                for (int i = 0; i < tiles.size; i++) {
                    Tile tile = tiles.get(i);
                    int ret = 0;

                    // Check if point is within tile's bounds.
                    if (y >= tile.y && y <= tile.y + Constants.tileHeight) {
                        // Integer division gives the lane, e.g. tileWidth 270 and x 600 give
                        // column 2.
                        tile.pressedColumn = x / Constants.tileWidth;

                        if (tile.pressedColumn == tile.column) {
                            tile.correct = true;
                            tile.pressed = true;
                            ret = 1; // Touched the tile's own column.
                        } else {
                            tile.correct = false;
                            tile.pressed = true;
                            ret = 2;
                        }
                    }

                    // Only react when the point hit a tile row.
                    if (ret != 0) {
                        // If the tile touched is the bottom tile.
                        if (ret == 1 && i == tileIndex) {
                            score++;
                            tileIndex++;

                            // Play the current note, then move to the next one, wrapping around.
                            sounds.sounds.get(sounds.sequence.get(sounds.currentIndex)).play();
                            if (++sounds.currentIndex == sounds.sequence.size) {
                                sounds.currentIndex = 0;
                            }
                            // One touch affects at most one tile.
                            break;
                        } else {
                            // Right column, but not the bottom tile.
                            if (ret == 1) {
                                // The bottom tile is marked as if hit in its own lane, showing
                                // where the tap belonged.
                                Tile bottomTile = tiles.get(tileIndex);

                                // Mark the tile that should have been hit.
                                bottomTile.pressed = true;
                                bottomTile.pressedColumn = bottomTile.column;

                                endGame(0);
                            } else {
                                endGame(0);
                            }

                            break;
                        }
                    }
                }
            } else if (state == 2) {
                reset();
            }
        }

        float delta = Gdx.graphics.getDeltaTime();
        if (state == 1) {
            elapsed += delta;

            // Speed rises by one tile height per second for every 8 s of play, e.g. after 8 s it
            // is baseSpeed + tileHeight.
            Constants.speed = Constants.baseSpeed + (Constants.tileHeight * elapsed / 8.0f);

            for (int i = 0; i < tiles.size; i++) {
                int ret = 0;

                Tile tile = tiles.get(i);
                tile.y -= Constants.speed * delta;

                // A tile is fully below the screen once its top passes y = 0; a scored tile is
                // recycled, an unscored one ends the game.
                if (tile.y < 0-Constants.tileHeight) {
                    if (tile.correct) {
                        ret = 1;
                    } else {
                        tile.pressed = true;
                        tile.pressedColumn = tile.column;

                        ret = 2;
                    }
                }

                tiles.get(i).update(delta);

                if (ret != 0) {
                    if (ret == 1) {
                        // Removing shifts later tiles down one index, so i and tileIndex both step
                        // back to keep pointing at the same tiles.
                        tiles.removeIndex(i);
                        i--;

                        tileIndex--;

                        spawnTile();
                    } else if (ret == 2) {
                        endGame(1);
                    }
                }
            }
        } else if (state == 2) {
            // After the game ends tiles stop moving but still update, so their press markers keep
            // animating.
            for (Tile tile : tiles) {
                tile.update(delta);
            }
        }

        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(16384); // GL_COLOR_BUFFER_BIT

        if (!shapes.i) {
            throw new IllegalStateException("autoShapeType must be true to use this method.");
        }
        // Batch starts in Line mode; each tile below switches to Filled and back.
        shapes.i(n.a_2.Line);

        // Draw tiles.
        for (Tile tile : tiles) {
            shapes.u(n.a_2.Filled);
            shapes.g.set(Constants.tileColor);
            shapes.t(tile.column*Constants.tileWidth, tile.y, Constants.tileWidth, Constants.tileHeight);

            // Draw tile buttons pressed in lane.
            if (tile.pressed) {
                if (tile.correct) {
                    shapes.g.set(Constants.correctColor);
                } else {
                    shapes.g.set(Constants.wrongColor);
                }
                // Draw the pressed marker, centred and shrunk by the tile's scale.
                shapes.t(tile.pressedColumn*Constants.tileWidth+Constants.tileWidth*((1-tile.scale)/2),
                        tile.y+Constants.tileHeight*((1-tile.scale)/2), Constants.tileWidth*tile.scale, Constants.tileHeight*tile.scale);
            }

            shapes.u(n.a_2.Line);
            shapes.g.set(Color.GRAY);
            // Outlines all four lanes of the tile's row, i = 0 to 3.
            for (int i = 0; i <= 3; i++)
                shapes.t(Constants.tileWidth*i, tile.y, Constants.tileWidth, Constants.tileHeight);
        }
        shapes.p();
        batch.i();

        // Before the first touch, the background is drawn as a full-width band tileHeight/2 high,
        // starting tileHeight/4 from the bottom.
        if (state == 0) {
            b.f.a.q.r.n spriteBatch = batch;
            l texture = background;
            float x = 0;
            float y = Constants.tileHeight >> 2;
            float width = Constants.screenWidth;
            float height = Constants.tileHeight >> 1;

            if (!spriteBatch.e)
                throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
            float[] vertices = spriteBatch.b_4;

            // Vertex color
            float color = spriteBatch.r;

            // Render right way up.
            float u = 0;
            // v = 1 at the bottom edge and 0 at the top keeps the image upright.
            float v = 1;
            float u2 = 1;
            float v2 = 0;

            // A texture change flushes the pending vertices first; with the same texture, a full
            // buffer is flushed instead.
            if (texture != spriteBatch.d) {
                spriteBatch.s();
                spriteBatch.d = texture;
                texture.u();
                texture.t();
            } else if (spriteBatch.c == vertices.length) spriteBatch.s();

            // Bottom left and top right corner points relative to origin.
            final float worldOriginX = x + 0;
            final float worldOriginY = y + 0;
            float fx = -0;
            float fy = -0;
            float fx2 = width - 0;
            float fy2 = height - 0;

            x = worldOriginX + fx;
            y = worldOriginY + fy;
            float x2 = worldOriginX + fx2;
            float y2 = worldOriginY + fy2;

            float u1 = u;
            float v1 = v2;
            float u3 = u2;
            float v3 = v;

            // Four corners of 5 floats each (x, y, color, u, v) take 20 floats, so the write index
            // advances by 20.
            int jValue = spriteBatch.c;
            vertices[jValue] = x;
            vertices[jValue + 1] = y;
            vertices[jValue + 2] = color;
            vertices[jValue + 3] = u;
            vertices[jValue + 4] = v;
            vertices[jValue + 5] = x;
            vertices[jValue + 6] = y2;
            vertices[jValue + 7] = color;
            vertices[jValue + 8] = u1;
            vertices[jValue + 9] = v1;
            vertices[jValue + 10] = x2;
            vertices[jValue + 11] = y2;
            vertices[jValue + 12] = color;
            vertices[jValue + 13] = u2;
            vertices[jValue + 14] = v2;
            vertices[jValue + 15] = x2;
            vertices[jValue + 16] = y;
            vertices[jValue + 17] = color;
            vertices[jValue + 18] = u3;
            vertices[jValue + 19] = v3;
            spriteBatch.c = jValue + 20;
        }

        font.i(batch, String.valueOf(score), 0, Constants.screenHeight-180);
        batch.r();
    }

    public final void spawnTile() {
        // The new tile sits one tile height above the current top tile; tiles must not be empty.
        float y = tiles.get(tiles.size - 1).y + Constants.tileHeight;
        tiles.add(new Tile(y, random.nextInt(4)));
    }

    /**
     * Type 1 is a missed tile: every tile moves up one tile height so it shows again. Only type 0
     * submits the score.
     */
    public final void endGame(int type) {
        AndroidInput in = (AndroidInput) Gdx.input;
        // From API 26 a one-shot effect is used, with -1 as the default amplitude; older devices
        // get a plain 200 ms vibration.
        if (Build.VERSION.SDK_INT >= 26) {
            in.vibrator.vibrate(VibrationEffect.createOneShot(200, -1));
        } else {
            in.vibrator.vibrate(200);
        }
        state = 2;

        if (type == 1) {
            for (Tile tile : tiles) {
                tile.y += Constants.tileHeight;
            }
        } else {
            game.submitScore(score);
        }
    }

    /**
     * Tiles start at y = tileHeight, then four more stack at 2 to 5 tile heights; the note
     * sequence restarts from its first entry.
     */
    public final void reset() {
        elapsed = 0.0f;
        tileIndex = 0;
        score = 0;

        tiles.clear();
        tiles.add(new Tile(Constants.tileHeight, random.nextInt(4)));
        // 4 more tiles.
        spawnTile();
        spawnTile();
        spawnTile();
        spawnTile();

        state = 0;
        Constants.speed = 0.0f;

        sounds.currentIndex = 0;
    }
}
