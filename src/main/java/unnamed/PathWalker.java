package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.lang3.function.FailableDoubleToLongFunction;

/**
 * Gathers three unrelated adapters in one class. It walks a directory tree for Commons IO,
 * delegates a double-to-long conversion, and pulls a version string from a Context for Firebase.
 */
public final class PathWalker implements FailableDoubleToLongFunction, IOTriFunction, LibraryVersionComponent.VersionExtractor {
    public static void unsupported() {
        // Always throws, so it never returns normally.
        throw new UnsupportedOperationException();
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // The arguments are the start path, the maximum depth and the visit options; depth 0
        // yields only the start path. The Stream from Files.walk holds open directories, so
        // whoever consumes it must close it.
        return Files.walk((Path) obj, ((Integer) obj2).intValue(), (FileVisitOption[]) obj3);
    }

    @Override // org.apache.commons.lang3.function.FailableDoubleToLongFunction
    public long applyAsLong(double d) {
        // Delegates to the interface's static a with the same double.
        return FailableDoubleToLongFunction.a(d);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // The object must be a Context; it is passed to FirebaseCommonRegistrar.c.
        return FirebaseCommonRegistrar.c((Context) obj);
    }
}
