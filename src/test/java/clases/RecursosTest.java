/*
 * Joins every Java source under src/main/java into one string and pulls out literal resource
 * paths, view paths and translation keys with regexes, then checks them against the test classpath
 * and both language files. fuentes is read again for each pattern, and encontrados collects the
 * matches into a sorted set, so each path is checked once and failures are listed in order.
 */
package clases;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/**
 * The images, style sheets, language files and views that the source names by a literal path are
 * on the classpath, and every key passed to Idioma.traducir has a text in both language files.
 */
class RecursosTest {

    /**
     * Matches any folder whose name starts with imagenes, plus styles and idiomas, with or without
     * a leading slash; only literal strings match, so paths built at run time are not checked.
     */
    private static final Pattern RECURSO = Pattern.compile("\"(/?(?:imagenes\\w*|styles|idiomas)/[^\"]+\\.(?:png|jpe?g|gif|css|properties))\"");
    private static final Pattern VISTA = Pattern.compile("\"(/FXML/[^\"]+\\.fxml)\"");
    /**
     * A key may contain escaped characters; only calls with a single string literal match, so keys
     * passed as variables are not checked.
     */
    private static final Pattern CLAVE = Pattern.compile("traducir\\(\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\)");
    private static final Pattern UNICODE = Pattern.compile("\\\\u+([0-9a-fA-F]{4})");

    /** All sources under src/main/java, with \\uXXXX escapes read as the compiler reads them. */
    private static String fuentes() throws IOException {
        try (Stream<Path> archivos = Files.walk(Paths.get("src/main/java"))) {
            String todo = archivos.filter(p -> p.toString().endsWith(".java")).sorted().map(p -> {
                try {
                    return Files.readString(p, StandardCharsets.UTF_8);
                } catch (IOException ex) {
                    throw new RuntimeException(p.toString(), ex);
                }
            }).collect(Collectors.joining("\n"));
            // quoteReplacement stops a decoded backslash or dollar sign from being read as a group
            // reference.
            return UNICODE.matcher(todo).replaceAll(m -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
    }

    private static TreeSet<String> encontrados(Pattern patron) throws IOException {
        TreeSet<String> todos = new TreeSet<>();
        Matcher m = patron.matcher(fuentes());
        while (m.find()) {
            todos.add(m.group(1));
        }
        return todos;
    }

    /**
     * A path counts as missing when getResource finds nothing for it; a path without a leading
     * slash is looked up from the classpath root.
     */
    private List<String> faltantes(Pattern patron) throws IOException {
        // JavaFX reads a stylesheet path without a scheme from the classpath root.
        return encontrados(patron).stream()
                .filter(r -> getClass().getResource(r.startsWith("/") ? r : "/" + r) == null)
                .collect(Collectors.toList());
    }

    @Test
    void cadaImagenHojaDeEstiloEIdiomaQueNombraElCodigoEstaEnElClasspath() throws IOException {
        assertEquals(List.of(), faltantes(RECURSO));
    }

    @Test
    void cadaVistaQueNombraElCodigoEstaEnElClasspath() throws IOException {
        assertEquals(List.of(), faltantes(VISTA));
    }

    @Test
    void cadaClaveDeTraducirTieneTextoEnLosDosIdiomas() throws IOException {
        TreeSet<String> claves = encontrados(CLAVE);
        for (String archivo : List.of("/idiomas/espanol.properties", "/idiomas/ingles.properties")) {
            Properties textos = new Properties();
            try (InputStream in = getClass().getResourceAsStream(archivo)) {
                textos.load(in);
            }
            // A key counts as missing when it is absent or its text is blank; the file name is the
            // failure message.
            assertEquals(List.of(), claves.stream().filter(c -> textos.getProperty(c, "").isBlank()).collect(Collectors.toList()), archivo);
        }
    }
}
