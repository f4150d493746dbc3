/*
 * A tap-the-tile rhythm game on libGDX: create() rasterizes a TrueType font into packed glyph
 * pages, loads a background texture and a SoundBank, then reset() lays out five tiles in random
 * lanes. Each render() call reads the first touch and checks it against the tile rows and against
 * tileIndex, the next tile to hit. It then scrolls tiles down at a speed that grows with elapsed
 * time, draws them with ShapeRenderer and writes the score with SpriteBatch. The int state goes
 * from 0 (waiting) to 1 (playing) on the first touch, to 2 (game over) through endGame(), and back
 * to 0 through reset() on the next touch. create() must run before render() or dispose(), since
 * these fields are null until then.
 */
package app.mirarix;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.os.Build;
import android.os.VibrationEffect;

import b.f.a.Gdx;
import b.f.a.q.Texture;
import b.f.a.q.r.BitmapFont.Glyph;
import b.f.a.q.r.BitmapFont;
import b.f.a.q.r.PixmapPacker;
import b.f.a.q.r.SpriteBatch;
import b.f.a.q.r.TextureRegion;
import b.f.a.q.t.ShapeRenderer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Random;

public class GameScreen extends ApplicationAdapter {
    /**
     * 0 before the first touch, 1 while tiles fall and taps count, 2 after endGame() until a tap
     * calls reset().
     */
    public int state;

    public ShapeRenderer shapes;
    public SpriteBatch batch;
    public Texture background;
    public ScoreSubmitter scoreSubmitter;
    public Random random;

    /**
     * Ordered bottom to top, because spawnTile() puts each new tile one tileHeight above the last
     * one.
     */
    public Array<Tile> tiles;
    /**
     * tileIndex is the index in tiles of the lowest tile not yet hit correctly; it drops by one
     * whenever a hit tile that scrolled off is removed.
     */
    public int tileIndex, score;

    public BitmapFont font;
    /**
     * Seconds of play since reset(); render() uses it to raise the scroll speed.
     */
    public float elapsed;

    public SoundBank sounds;

    public GameScreen(ScoreSubmitter scoreSubmitter) {
        this.scoreSubmitter = scoreSubmitter;
    }

    /**
     * Calls dispose() on each resource made in create(); the sound map has one entry per distinct name, so
     * each sound is reached once.
     */
    @Override
    public void dispose() {
        shapes.dispose();
        batch.dispose();

        background.dispose();
        font.dispose();
        for (String key : sounds.sounds.keySet()) {
            sounds.sounds.get(key).dispose();
        }
    }

    @Override
    public void create() {
        shapes = new ShapeRenderer();
        shapes.autoShapeType = true;

        // Caps each glyph page side at 2048 pixels; the cap is applied when the page size is
        // chosen below.
        FreeTypeFontGenerator.maxTextureSize = 2048;
        AssetManager assets = Gdx.files.assets;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(new AndroidFileHandle(assets, "ClearSans-Bold.ttf", FileType.Internal));
        FreeTypeFontParameter params = new FreeTypeFontParameter();
        // Font pixel size is 6% of screen height, so a 1920 px screen gives (int)115.2 = 115.
        params.size = (int)(Constants.screenHeight * 0.06f);
        params.color = Color.valueOf("#6B58C4");
        int size = params.size;
        FreeTypeBitmapFontData data = new FreeTypeBitmapFontData();
        Array<TextureRegion> regions = data.regions;
        data.name = generator.name + "-" + size;
        char[] chars = params.characters.toCharArray();
        int charCount = chars.length;
        // A width of 0 lets FreeType match the width to the pixel height.
        generator.setPixelSizes(0, size);
        long fTSize = FreeType.Face.getSize(generator.face.address);
        long fTSizeMetrics = FreeType.Size.getMetrics(fTSize);
        data.flipped = false;
        // Size metrics are in 26.6 fixed point; FreeType.toInt turns them into whole pixels.
        data.ascent = FreeType.toInt(FreeType.SizeMetrics.getAscender(fTSizeMetrics));
        data.descent = FreeType.toInt(FreeType.SizeMetrics.getDescender(fTSizeMetrics));
        data.lineHeight = FreeType.toInt(FreeType.SizeMetrics.getHeight(fTSizeMetrics));
        // Keeps the ascender before ascent is later reduced by capHeight; every createGlyph call
        // positions glyphs against this value.
        float baseLine = data.ascent;
        // For a bitmap-only face that reports zero line height, char codes from 32 upward are
        // loaded, one per glyph in the face, and the tallest loaded glyph sets lineHeight.
        if (generator.bitmapped && data.lineHeight == 0) {
            for (int c = 32; c < FreeType.Face.getNumGlyphs(generator.face.address) + 32; c++) {
                if (generator.loadChar(c, 32)) {
                    data.lineHeight = Math.max(FreeType.toInt(generator.face.getGlyph().getMetrics().getHeight()), data.lineHeight);
                }
            }
        }
        data.lineHeight += 0;
        // Space advance comes from the space glyph, else from 'l' (code 108) if the space will not
        // load, else from the face's maximum advance width.
        if (!generator.loadChar(32, 32) && !generator.loadChar(108, 32))
            data.spaceXadvance = FreeType.Face.getMaxAdvanceWidth(generator.face.address);
        else {
            data.spaceXadvance = FreeType.toInt(FreeType.GlyphMetrics.getHoriAdvance(generator.face.getGlyph().getMetrics().address));
        }
        // xHeight is the height of the first loadable char in xChars; if none loads it stays 0 and
        // the next line throws.
        for (char xChar : data.xChars) {
            if (generator.loadChar(xChar, 32)) {
                data.xHeight = FreeType.toInt(generator.face.getGlyph().getMetrics().getHeight());
                break;
            }
        }
        if (data.xHeight == 0) throw new GdxRuntimeException("No x-height character found in font");
        // capHeight is taken the same way from the first loadable char in capChars.
        for (char capChar : data.capChars) {
            if (generator.loadChar(capChar, 32)) {
                data.capHeight = FreeType.toInt(generator.face.getGlyph().getMetrics().getHeight()) + Math.abs(0);
                break;
            }
        }
        if (!generator.bitmapped && data.capHeight == 1) throw new GdxRuntimeException("No cap character found in font");
        // Ascent is now measured from the top of capitals, and down is negative so each new line
        // moves down the screen.
        data.ascent -= data.capHeight;
        data.down = -data.lineHeight;
        // Page area is one line-height square per character; with height 115 and 95 characters,
        // sqrt(13225 * 95) is about 1120 before nextPowerOfTwo() and the 2048 cap.
        int pageWidth = (int)Math.ceil(data.lineHeight) * (int)Math.ceil(data.lineHeight);
        // nextPowerOfTwo rounds the square side up, so the 1120 of the example becomes 2048, which
        // the cap leaves unchanged.
        pageWidth = MathUtils.nextPowerOfTwo((int)Math.sqrt(pageWidth * charCount));
        if (FreeTypeFontGenerator.maxTextureSize > 0) pageWidth = Math.min(pageWidth, FreeTypeFontGenerator.maxTextureSize);

        PixmapPacker.SkylineStrategy packStrategy = new PixmapPacker.SkylineStrategy();
        // Square pages of pageWidth, RGBA8888, 1 pixel of padding between glyphs, no duplicated
        // border, packed with the skyline strategy.
        PixmapPacker packer = new PixmapPacker(pageWidth, pageWidth, Pixmap.Format.RGBA8888, 1, false, packStrategy);
        // Empty pixels take the font colour at zero alpha, so filtered glyph edges fade towards
        // the font colour and not towards black.
        packer.transparentColor.set(params.color);
        packer.transparentColor.a = 0.0f;
        int[] glyphHeights = new int[charCount];
        // First pass records each char's glyph height (0 if it will not load) and builds the glyph
        // for char 0 if present, which becomes missingGlyph.
        for (int i = 0; i < charCount; i++) {
            char ch = chars[i];
            glyphHeights[i] = generator.loadChar(ch, 32) ? FreeType.toInt(generator.face.getGlyph().getMetrics().getHeight()) : 0;
            if (ch != 0) continue;

            Glyph g = generator.createGlyph((char)0, data, params, null,
                    baseLine, packer);

            if (g == null || g.width == 0 || g.height == 0) {
                continue;
            }
            data.setGlyph(0, g);
            data.missingGlyph = g;
        }

        // Each round finds the tallest of the first charsLeft entries, packs it, then swaps it
        // past the live range; heights [5,9,7] are packed as 9, then 7, then 5.
        for (int charsLeft = charCount; charsLeft > 0; ) {
            int tallest = 0;
            for (int j = 0, n = charsLeft; j < n; j++) {
                if (glyphHeights[j] > glyphHeights[tallest]) tallest = j;
            }
            char ch = chars[tallest];
            if (data.getGlyph(ch) == null) {
                Glyph g = generator.createGlyph(ch, data, params, null,
                        baseLine, packer);
                if (g != null) data.setGlyph(ch, g);
            }

            charsLeft--;
            glyphHeights[tallest] = glyphHeights[charsLeft];
            char tmp = chars[tallest];
            chars[tallest] = chars[charsLeft];
            chars[charsLeft] = tmp;
        }

        // Kerning is kept only if it was requested and the face has kerning data.
        params.kerning &= FreeType.Face.hasKerning(generator.face.address);
        if (params.kerning) {
            for (int i = 0; i < charCount; i++) {
                char ch = chars[i];

                Glyph g = data.getGlyph(ch);
                if (g == null) continue;

                int glyphIndex = generator.face.getCharIndex(ch);

                // Starting j at i visits each unordered pair once and stores both directions, each
                // 26.6 kerning value turned into pixels.
                for (int j = i; j < charCount; j++) {
                    char ch2 = chars[j];
                    Glyph g2 = data.getGlyph(ch2);
                    if (g2 == null) continue;

                    int glyphIndex2 = generator.face.getCharIndex(ch2);

                    int kerning = generator.face.getKerning(glyphIndex, glyphIndex2, 0);
                    if (kerning != 0) g.setKerning(ch2, FreeType.toInt(kerning));
                    kerning = generator.face.getKerning(glyphIndex2, glyphIndex, 0);
                    if (kerning != 0) g2.setKerning(ch, FreeType.toInt(kerning));
                }
            }
        }

        // A fresh array replaces the one read earlier, and updateTextureRegions() fills it with the packed regions.
        data.regions = regions = new Array<>();
        // Builds textures for the packed pages with the parameter filters and no mipmaps, and
        // appends one region per page.
        packer.updateTextureRegions(regions, params.minFilter, params.magFilter, false);

        // A font without a space glyph gets a blank one with the measured advance so spaces still
        // move the pen; a zero width becomes advance plus padRight.
        Glyph spaceGlyph = data.getGlyph(' ');
        if (spaceGlyph == null) {
            spaceGlyph = new Glyph();
            spaceGlyph.xadvance = (int)data.spaceXadvance + 0;
            spaceGlyph.id = 32;
            data.setGlyph(32, spaceGlyph);
        }
        if (spaceGlyph.width == 0) {
            spaceGlyph.width = (int)(spaceGlyph.xadvance + data.padRight);
        }

        // No regions means no page was ever packed, so the font would have nothing to draw from.
        if (regions.size == 0)
            throw new GdxRuntimeException("Unable to create a font with no texture regions.");

        // true selects integer glyph positions; ownsTexture makes font.dispose() free the page
        // textures too.
        font = new BitmapFont(data, regions, true);
        font.ownsTexture = true;

        // All glyphs are rasterized by now, so the FreeType face is no longer needed.
        generator.dispose();
        batch = new SpriteBatch();

        tiles = new Array<>();
        random = new Random();

        background = new Texture("mirarix/play.gif");
        sounds = new SoundBank("christimas");

        new Array<>();

        new Array<>(true, 4);

        // reset() fills tiles and touches sounds, so it must come after random, tiles and sounds
        // exist.
        reset();
    }

    @Override
    public void render() {
        // The cast requires the Android backend; touchX and touchY for pointer 0 are read while
        // holding the input object's monitor.
        AndroidInput input = (AndroidInput) Gdx.input;
        if (input.justTouched) {
            int x, y;
            synchronized(input) {
                x = input.touchX[0];
            }
            // Touch y counts down from the top, while drawing counts up from the bottom, so it is
            // flipped as screenHeight - touchY.
            y = Constants.screenHeight;
            synchronized(input) {
                y -= input.touchY[0];
            }

            // The tap that starts play is also handled as a tap in the same frame.
            if (state == 0) state = 1;

            if (state == 1) {
                // Only the first tile whose row contains y is handled, since both outcomes below
                // break out of the loop.
                for (int i = 0; i < tiles.size; i++) {
                    Tile tile = tiles.get(i);
                    int outcome = 0;

                    // Check if point is within tile's bounds.
                    if (y >= tile.y && y <= tile.y + Constants.tileHeight) {
                        // Integer division gives the lane: with tileWidth 270, x = 600 gives
                        // column 2.
                        tile.pressedColumn = x / Constants.tileWidth;

                        if (tile.pressedColumn == tile.column) {
                            tile.correct = true;
                            tile.pressed = true;
                            outcome = 1; // Touched the tile's own column.
                        } else {
                            tile.correct = false;
                            tile.pressed = true;
                            outcome = 2;
                        }
                    }

                    // Only react when the point hit a tile row.
                    if (outcome != 0) {
                        // If the tile touched is the bottom tile.
                        if (outcome == 1 && i == tileIndex) {
                            // Score and tileIndex advance only for the right lane on the tile at
                            // tileIndex.
                            score++;
                            tileIndex++;

                            // Play the current note, then move to the next one, wrapping around.
                            sounds.sounds.get(sounds.sequence.get(sounds.currentIndex)).play();
                            // currentIndex wraps to 0, so a three-note sequence plays indexes 0,
                            // 1, 2, 0, and so on.
                            if (++sounds.currentIndex == sounds.sequence.size) {
                                sounds.currentIndex = 0;
                            }
                            break;
                        } else {
                            // Right column, but not the bottom tile.
                            if (outcome == 1) {
                                // The right lane on a tile above the expected one still ends play;
                                // the expected tile is marked in its own lane before endGame(0)
                                // submits the score.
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
                // A tap during game over starts a new round at state 0.
                reset();
            }
        }

        float delta = Gdx.graphics.getDeltaTime();
        if (state == 1) {
            elapsed += delta;

            // Speed rises by one tileHeight per second every 8 seconds: with tileHeight 480 and
            // elapsed 16 it is baseSpeed + 960.
            Constants.speed = Constants.baseSpeed + (Constants.tileHeight * elapsed / 8.0f);

            for (int i = 0; i < tiles.size; i++) {
                int outcome = 0;

                Tile tile = tiles.get(i);
                // Moving by speed times delta keeps the scroll rate independent of frame rate.
                tile.y -= Constants.speed * delta;

                // A tile is fully off screen once its top, y + tileHeight, is below 0; one hit
                // correctly is recycled, any other is marked in its lane and ends play.
                if (tile.y < 0-Constants.tileHeight) {
                    if (tile.correct) {
                        outcome = 1;
                    } else {
                        tile.pressed = true;
                        tile.pressedColumn = tile.column;

                        outcome = 2;
                    }
                }

                tiles.get(i).update(delta);

                if (outcome != 0) {
                    if (outcome == 1) {
                        // i-- stops the tile that shifts into slot i from being skipped;
                        // spawnTile() then adds one above the top, so the count stays at five.
                        tiles.removeIndex(i);
                        i--;

                        tileIndex--;

                        spawnTile();
                    } else if (outcome == 2) {
                        // Type 1 ends play without submitting the score and shifts the tiles back
                        // up.
                        endGame(1);
                    }
                }
            }
        } else if (state == 2) {
            // After game over the tiles stop moving, but update() still runs for each one.
            for (Tile tile : tiles) {
                tile.update(delta);
            }
        }

        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (!shapes.autoShapeType) {
            throw new IllegalStateException("autoShapeType must be true to use this method.");
        }
        // One begin/end pass: each tile switches to Filled for its body and pressed marker, then
        // back to Line for the lane outlines.
        shapes.begin(ShapeType.Line);

        // Draw tiles.
        for (Tile tile : tiles) {
            shapes.set(ShapeType.Filled);
            shapes.color.set(Constants.tileColor);
            shapes.rect(tile.column*Constants.tileWidth, tile.y, Constants.tileWidth, Constants.tileHeight);

            // Draw tile buttons pressed in lane.
            if (tile.pressed) {
                if (tile.correct) {
                    shapes.color.set(Constants.correctColor);
                } else {
                    shapes.color.set(Constants.wrongColor);
                }
                // Draw the pressed marker, centred and shrunk by the tile's scale.
                shapes.rect(tile.pressedColumn*Constants.tileWidth+Constants.tileWidth*((1-tile.scale)/2),
                        tile.y+Constants.tileHeight*((1-tile.scale)/2), Constants.tileWidth*tile.scale, Constants.tileHeight*tile.scale);
            }

            shapes.set(ShapeType.Line);
            shapes.color.set(Color.GRAY);
            // Outlines every lane cell of this tile's row, not only the tile's own lane.
            for (int i = 0; i < Constants.LANES; i++)
                shapes.rect(Constants.tileWidth*i, tile.y, Constants.tileWidth, Constants.tileHeight);
        }
        shapes.end();
        batch.begin();

        // While waiting, the background texture is drawn as a full-width strip from a quarter to
        // three quarters of a tile height, by writing 4 vertices of 5 floats (x, y, packed colour,
        // u, v) into the batch buffer.
        if (state == 0) {
            float x = 0;
            float y = Constants.tileHeight >> 2;
            float width = Constants.screenWidth;
            float height = Constants.tileHeight >> 1;

            if (!batch.drawing)
                throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
            float[] vertices = batch.vertices;

            // Vertex color
            float color = batch.colorPacked;

            // Render right way up.
            float u = 0;
            // v is 1 at the bottom edge and v2 is 0 at the top, so texture row 0 lands at the top.
            float v = 1;
            float u2 = 1;
            float v2 = 0;

            // Queued sprites are flushed before the texture changes so they draw with the old one;
            // with the same texture, a full buffer is flushed to make room.
            if (background != batch.lastTexture) {
                batch.flush();
                batch.lastTexture = background;
                background.getWidth();
                background.getHeight();
            } else if (batch.idx == vertices.length) batch.flush();

            // Top right corner point.
            float x2 = x + width;
            float y2 = y + height;

            int idx = batch.idx;
            // Vertex order is bottom-left, top-left, top-right, bottom-right.
            vertices[idx] = x;
            vertices[idx + 1] = y;
            vertices[idx + 2] = color;
            vertices[idx + 3] = u;
            vertices[idx + 4] = v;
            vertices[idx + 5] = x;
            vertices[idx + 6] = y2;
            vertices[idx + 7] = color;
            vertices[idx + 8] = u;
            vertices[idx + 9] = v2;
            vertices[idx + 10] = x2;
            vertices[idx + 11] = y2;
            vertices[idx + 12] = color;
            vertices[idx + 13] = u2;
            vertices[idx + 14] = v2;
            vertices[idx + 15] = x2;
            vertices[idx + 16] = y;
            vertices[idx + 17] = color;
            vertices[idx + 18] = u2;
            vertices[idx + 19] = v;
            batch.idx = idx + 20;
        }

        // Score text sits at the left edge with its y at 180 pixels below the top of the screen.
        font.draw(batch, String.valueOf(score), 0, Constants.screenHeight-180);
        batch.end();
    }

    public final void spawnTile() {
        // Needs at least one tile; the new one goes directly above the last, in a random lane from
        // 0 to LANES - 1.
        float y = tiles.get(tiles.size - 1).y + Constants.tileHeight;
        tiles.add(new Tile(y, random.nextInt(Constants.LANES)));
    }

    public final void endGame(int type) {
        AndroidInput input = (AndroidInput) Gdx.input;
        // From API 26 a one-shot effect is used, at the default amplitude; older devices get a
        // plain 200 ms vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            input.vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            input.vibrator.vibrate(200);
        }
        // State 2 makes the next tap call reset().
        state = 2;

        // A missed tile that scrolled off (type 1) is lifted back into view by moving every tile
        // up one tileHeight; any other type submits the score instead.
        if (type == 1) {
            for (Tile tile : tiles) {
                tile.y += Constants.tileHeight;
            }
        } else {
            scoreSubmitter.submitScore(score);
        }
    }

    public final void reset() {
        elapsed = 0.0f;
        tileIndex = 0;
        score = 0;

        tiles.clear();
        // The first tile sits one tileHeight above the bottom, and each spawnTile() call stacks
        // one more above it.
        tiles.add(new Tile(Constants.tileHeight, random.nextInt(Constants.LANES)));
        // 4 more tiles.
        spawnTile();
        spawnTile();
        spawnTile();
        spawnTile();

        state = 0;
        // Speed stays 0 until play begins and render() recomputes it from elapsed.
        Constants.speed = 0.0f;

        // Each new round restarts the note sequence from its first note.
        sounds.currentIndex = 0;
    }
}
