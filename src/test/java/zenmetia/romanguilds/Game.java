package zenmetia.romanguilds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * One start of the game through the host example in stubs/, in classes of its own, so each start
 * begins with the mod's static state new, as a new game does. The settings file lives in config/
 * under the test run's working folder.
 */
final class Game {
    /**
     * All games share this one relative file under the working folder, so each new Game replaces
     * what the one before it wrote.
     */
    static final Path CONFIG = Path.of("config", "romanguilds.properties");

    private final ClassLoader loader;

    /** A new game over the given settings file lines; none: no settings file. */
    Game(String... configLines) throws IOException {
        this();
        Files.createDirectories(CONFIG.getParent());
        // Deleting first means a game given no lines starts with no settings file, not with the
        // last test's file.
        Files.deleteIfExists(CONFIG);
        if (configLines.length > 0) {
            Files.write(CONFIG, List.of(configLines));
        }
    }

    private Game() {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            try {
                urls.add(Path.of(entry).toUri().toURL());
            } catch (MalformedURLException exception) {
                throw new IllegalStateException(exception);
            }
        }
        // The parent is the platform loader, not the application loader, so the mod and host
        // classes load again here with new static state.
        loader = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader());
    }

    /** The next start of the game, over the settings file as this one left it. */
    Game restart() {
        // A new loader that leaves the settings file as it is, so this start reads what the
        // earlier game saved.
        return new Game();
    }

    /** Starts the game, plays the lines until they end, and returns all that it printed. */
    String play(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush is on, and standard error goes to the same stream, so lines stay in the order
        // they were printed.
        PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(capture);
        System.setErr(capture);
        try {
            // The cast passes the empty array as the one argument to main; uncast, invoke would
            // spread it as zero arguments.
            loader.loadClass("host.GameHost").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The printed lines without swings, each run of equal lines as one line with " xN" for N > 1. */
    static String transcript(String printed) {
        List<String> lines = new ArrayList<>();
        String previous = null;
        int run = 0;
        // Printed text ends in a newline, so "end" is a last line of its own: it closes the final
        // run and is never added. For example, "a\na\n" gives "a x2".
        for (String line : (printed + "end").split("\n")) {
            if (line.equals("swing main hand")) {
                continue;
            }
            // Swings are skipped before this check, so "x", a swing, then "x" again gives "x x2".
            if (line.equals(previous)) {
                run++;
                continue;
            }
            if (previous != null) {
                lines.add(run > 1 ? previous + " x" + run : previous);
            }
            previous = line;
            run = 1;
        }
        return String.join("\n", lines);
    }

    Object get(String className, String fieldName) throws ReflectiveOperationException {
        return field(className, fieldName).get(null);
    }

    void set(String className, String fieldName, Object value) throws ReflectiveOperationException {
        field(className, fieldName).set(null, value);
    }

    Object call(String className, String methodName, Object... arguments) throws ReflectiveOperationException {
        // Matches by name and argument count only, and invokes on null, so only static methods can
        // be called.
        for (Method method : loader.loadClass(className).getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == arguments.length) {
                return method.invoke(null, arguments);
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    static Properties saved() {
        Properties properties = new Properties();
        // Throws if no settings file exists yet.
        try (var reader = Files.newBufferedReader(CONFIG)) {
            properties.load(reader);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return properties;
    }

    private Field field(String className, String fieldName) throws ReflectiveOperationException {
        Field field = loader.loadClass(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
