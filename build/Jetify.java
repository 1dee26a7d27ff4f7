// Rewrites the support-library names inside a jar to their AndroidX names with the real Jetifier
// (com.android.tools.build.jetifier:jetifier-processor), in place.
// Usage: java -cp JETIFIER_CLASSPATH Jetify.java JAR
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        File out = new File(args[0] + ".jetified");
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS())
                .transform2(Set.of(new FileMapping(jar, out)), true, false);
        Files.move(out.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
