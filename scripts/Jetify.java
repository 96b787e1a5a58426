// Rewrites an old support-library binary (jar or aar) to androidx with the served jetifier-processor.
// java -cp <jetifier classpath> scripts/Jetify.java <in> <out>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
