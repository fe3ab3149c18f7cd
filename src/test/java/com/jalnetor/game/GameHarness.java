package com.jalnetor.game;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import Global.Global;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.invocation.Invocation;

/**
 * Runs the game on libGDX's headless backend: GL is a Mockito mock that reports shaders as
 * compiled and linked, the window is {@link #width} x {@link #height} (1440x720 at the start of each
 * test), keys come from {@link #held} and {@link #tapped}, every sound or music played is written
 * to {@link #played} by its file name, and every sound loaded is kept in {@link #sounds}, with the
 * disposed ones in {@link #freed}.
 */
abstract class GameHarness {
    static final float DT = 1 / 60f;
    static final List<String> played = new ArrayList<>();
    static final Map<String, Music> music = new HashMap<>();
    static final Map<Sound, String> sounds = new LinkedHashMap<>();
    static final Set<Sound> freed = new HashSet<>();
    static final Set<Integer> held = new HashSet<>();
    static final Set<Integer> tapped = new HashSet<>();
    static InputProcessor processor;
    static int cursorX, cursorY;
    static int width, height;
    private static int textures;
    private static boolean booted;

    JalneTorGame game;

    @BeforeEach
    void startGame() {
        if (!booted) {
            boot();
        }
        played.clear();
        music.clear();
        sounds.clear();
        freed.clear();
        width = JalneTorGame.MW;
        height = JalneTorGame.MH;
        held.clear();
        tapped.clear();
        processor = null;
        cursorX = 0;
        cursorY = 0;
        MathUtils.random.setSeed(7);
        Global.PP = new Rectangle(0f, 0f, 32f, 32f);
        Global.CAKE = new Rectangle(0f, 0f, 32f, 32f);
        game = new JalneTorGame();
        game.create();
        game.font = spy(game.font);
    }

    private static void boot() {
        booted = true;
        new HeadlessApplication(new ApplicationAdapter() {});

        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenAnswer(i -> ++textures);
        doAnswer(i -> status(i.getArgument(1), i.getArgument(2))).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(i -> status(i.getArgument(1), i.getArgument(2))).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
        when(graphics.getWidth()).thenAnswer(i -> width);
        when(graphics.getHeight()).thenAnswer(i -> height);
        when(graphics.getFramesPerSecond()).thenReturn(60);
        Gdx.graphics = graphics;

        Input input = mock(Input.class, withSettings().stubOnly());
        when(input.isKeyPressed(anyInt())).thenAnswer(i -> held.contains(i.<Integer>getArgument(0)));
        when(input.isKeyJustPressed(anyInt())).thenAnswer(i -> tapped.contains(i.<Integer>getArgument(0)));
        when(input.getX()).thenAnswer(i -> cursorX);
        when(input.getY()).thenAnswer(i -> cursorY);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;

        Audio audio = mock(Audio.class, withSettings().stubOnly());
        when(audio.newSound(any())).thenAnswer(i -> {
            String name = i.<FileHandle>getArgument(0).nameWithoutExtension();
            Sound sound = mock(Sound.class, withSettings().stubOnly());
            when(sound.play()).thenAnswer(p -> played.add(name) ? 1L : 0L);
            doAnswer(d -> freed.add(sound)).when(sound).dispose();
            sounds.put(sound, name);
            return sound;
        });
        when(audio.newMusic(any())).thenAnswer(i -> {
            String name = i.<FileHandle>getArgument(0).nameWithoutExtension();
            Music m = mock(Music.class);
            doAnswer(p -> played.add(name)).when(m).play();
            music.put(name, m);
            return m;
        });
        Gdx.audio = audio;
    }

    /** Compile and link succeed; every other query reads 0, so no attributes or uniforms. */
    private static Object status(int pname, IntBuffer out) {
        out.put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        return null;
    }

    /** Renders the current screen n times, as libGDX does each frame. */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.getScreen().render(DT);
            tapped.clear();
        }
    }

    /** Renders frames until the condition holds, failing after max of them. */
    void until(BooleanSupplier done, int max) {
        for (int n = 0; !done.getAsBoolean(); n++) {
            assertTrue(n < max, "not reached in " + max + " frames");
            frames(1);
        }
    }

    void hold(int key, int n) {
        held.add(key);
        frames(n);
        held.remove(key);
    }

    /** The key goes down for one frame. */
    void tap(int key) {
        tapped.add(key);
        hold(key, 1);
    }

    /** Every text drawn with the game's font since the last call. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        mockingDetails(game.font).getInvocations().forEach(i -> {
            if (i.getMethod().getName().equals("draw")) {
                out.add(i.getArgument(1).toString());
            }
        });
        clearInvocations(game.font);
        return out;
    }

    /** x and y of the last draw of the text since texts() was last called. */
    float[] at(String text) {
        float[] xy = null;
        for (Invocation i : mockingDetails(game.font).getInvocations()) {
            if (i.getMethod().getName().equals("draw") && i.getArgument(1).toString().equals(text)) {
                xy = new float[] {i.getArgument(2), i.getArgument(3)};
            }
        }
        return xy;
    }

    /** The window shrinks to half its size; the game's world stays 1440x720. */
    void halfWindow() {
        width = JalneTorGame.MW / 2;
        height = JalneTorGame.MH / 2;
        game.resize(width, height);
    }

    /** Names of the first n sounds loaded that are not disposed, the tile registry's left out. */
    List<String> unfreed(int n) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<Sound, String> e : sounds.entrySet()) {
            if (n-- > 0 && !freed.contains(e.getKey()) && !e.getValue().equals("Thump")) {
                out.add(e.getValue());
            }
        }
        return out;
    }

    GameScreen play() {
        processor.keyDown(Input.Keys.SPACE);
        return gs();
    }

    GameScreen gs() {
        return (GameScreen) game.getScreen();
    }

    <T> T field(String name) {
        return get(gs(), name);
    }

    <T> Array<T> list(String name) {
        return get(gs(), name);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            return (T) find(o, name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field find(Object o, String name) throws NoSuchFieldException {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
