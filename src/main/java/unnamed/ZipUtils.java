/*
 * Static helpers that share no state. They zip a file tree with entry names relative to a root,
 * and unzip a stream into a directory while rejecting entries that resolve outside it. They claim
 * a reusable continuation from a ReusableDispatch using Unsafe volatile reads and
 * compare-and-swap. They also route an unhandled coroutine exception through registered handlers
 * to the thread's uncaught-exception handler, and rebuild a collage layout from saved info.
 */
package unnamed;

import android.graphics.RectF;

import com.sandstorm.diary.piceditor.features.collage.PuzzleLayout$Info;
import com.sandstorm.diary.piceditor.features.collage.PuzzleLayout$LineInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.ExceptionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

import sun.misc.Unsafe;

public abstract class ZipUtils {
    public static final StateMarker lock = new StateMarker();

    /**
     * Directories only recurse, so they get no entry of their own and an empty directory is absent
     * from the archive. file must lie under file2: for root /a/b, the file /a/b/c/d.txt becomes
     * entry "c/d.txt".
     */
    public static void addToZip(File file, File file2, ZipOutputStream zipOutputStream) throws IOException {
        int read;
        if (file.isDirectory()) {
            try {
                for (File child : file.listFiles()) {
                    addToZip(child, file2, zipOutputStream);
                }
                return;
            } catch (Exception e) {
                throw new ZipException("addFolderToZip() e: " + e);
            }
        }
        // Contents are copied in 8192-byte chunks until read returns -1; ZipOutputStream closes
        // the previous entry when the next putNextEntry is called.
        byte[] buffer = new byte[8192];
        FileInputStream fileInputStream = new FileInputStream(file);
        // The input stream is closed in finally, even if the entry cannot be added or a write
        // fails.
        try {
        // Entry names are relative to the root folder given as file2.
        zipOutputStream.putNextEntry(new ZipEntry(file.getPath().substring(file2.getPath().length() + 1)));
        while (true) {
            read = fileInputStream.read(buffer);
            if (-1 == read) {
                break;
            }
            zipOutputStream.write(buffer, 0, read);
        }
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * A continuation that is not a ReusableDispatch always gets a fresh ResumableContinuation of
     * mode 1. Otherwise the loop reads the reusable slot. null is replaced by the CLAIMED marker
     * and leads to a fresh mode-2 continuation. A stored ResumableContinuation is taken by
     * compare-and-swap to CLAIMED, retrying while the slot still holds it and rereading once it
     * changes. CLAIMED or a Throwable makes the loop spin until the slot changes, and any other
     * state is reported as inconsistent.
     */
    public static final ResumableContinuation claimContinuation(Continuation continuation) {
        if (!(continuation instanceof ReusableDispatch)) {
            return new ResumableContinuation(1, continuation);
        }
        ReusableDispatch dispatch = (ReusableDispatch) continuation;
        long offset = ReusableDispatch.reusableOffset;
        Unsafe unsafe;
        ResumableContinuation result;
        ResumableContinuation claimed;
        claim:
        while (true) {
            unsafe = UnsafeHolder.UNSAFE;
            Object state = unsafe.getObjectVolatile(dispatch, offset);
            result = null;
            MarkerSymbol claimedMarker = ReusableMarkers.CLAIMED;
            if (state == null) {
                unsafe.putObjectVolatile(dispatch, offset, claimedMarker);
                claimed = null;
                break;
            }
            if (state instanceof ResumableContinuation) {
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    if (unsafe.compareAndSwapObject(dispatch, ReusableDispatch.reusableOffset, state, claimedMarker)) {
                        claimed = (ResumableContinuation) state;
                        break claim;
                    }
                } while (unsafe.getObjectVolatile(dispatch, offset) == state);
                continue;
            }
            if (state != claimedMarker && !(state instanceof Throwable)) {
                ExceptionThrower.throwIllegalState(state, "Inconsistent state ");
                return null;
            }
        }
        // A claimed continuation whose state is a CompletedState with a resume token is detached
        // and not reused, so a fresh mode-2 continuation is returned instead.
        if (claimed != null) {
            long stateOffset = ResumableContinuation.stateOffset;
            Object objectVolatile = unsafe.getObjectVolatile(claimed, stateOffset);
            if (objectVolatile instanceof CompletedState && ((CompletedState) objectVolatile).resumeToken != null) {
                claimed.detach();
            } else {
                // Reset the claimed continuation so it can be reused.
                unsafe.putIntVolatile(claimed, ResumableContinuation.decisionOffset, 536870911);
                // Setting the state back to ActiveState.instance after the decision field makes
                // the claimed object look active again to its next user.
                unsafe.putObjectVolatile(claimed, stateOffset, ActiveState.instance);
                result = claimed;
            }
            if (result != null) {
                return result;
            }
        }
        return new ResumableContinuation(2, continuation);
    }

    /**
     * Each registered handler gets the exception in turn. ExceptionSuccessfullyProcessed from any
     * handler ends processing at once. Any other throwable, including a ClassCastException from an
     * entry of another type, is reported to the current thread's uncaught-exception handler and
     * the loop goes on. If no handler ends processing, th is finally passed to that handler with
     * the coroutine context attached as a suppressed diagnostic.
     */
    public static final void handleCoroutineException(Throwable th, CoroutineContext coroutineContext) {
        for (CoroutineHandlerEntry entry : (List<CoroutineHandlerEntry>) HandlerRegistry.handlers) {
            try {
                ((PreHandlerUncaughtDispatcher) entry).dispatchToPreHandler(th);
            } catch (ExceptionSuccessfullyProcessed processed) {
                return;
            } catch (Throwable th2) {
                Throwable runtimeException;
                // A handler that rethrows th itself is reported as is; any different error is
                // wrapped, with th added as suppressed.
                if (th == th2) {
                    runtimeException = th;
                } else {
                    runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    ExceptionsKt.addSuppressed(runtimeException, th);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, runtimeException);
            }
        }
        try {
            // Failure to attach the diagnostic is ignored so that th is still reported below.
            ExceptionsKt.addSuppressed(th, new DiagnosticCoroutineContextException(coroutineContext));
        } catch (Throwable ignored) {
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }

    /**
     * Type 0 builds a straight layout and any other type a slant one. Bounds are set before layout
     * so the pieces split that rectangle. The saved line coordinates then overwrite the generated
     * lines by matching index, so layout must produce at least as many lines as info.lines.
     * Finally updateLines and arrangeAreas recompute the areas from the moved lines.
     */
    public static PuzzleLayoutBase buildLayout(PuzzleLayout$Info info) {
        PuzzleLayoutBase puzzleLayout = info.type == 0 ? new StraightPuzzleLayout(info) : new SlantPuzzleLayout(info);
        puzzleLayout.setOuterBounds(new RectF(info.left, info.top, info.right, info.bottom));
        puzzleLayout.layout();
        puzzleLayout.setPadding(info.padding);
        puzzleLayout.setRadius(info.radius);
        puzzleLayout.setColor(info.color);
        int size = info.lines.size();
        for (int i = 0; i < size; i++) {
            PuzzleLayout$LineInfo lineInfo = (PuzzleLayout$LineInfo) info.lines.get(i);
            LayoutLine line = (LayoutLine) puzzleLayout.getLines().get(i);
            line.startPoint().x = lineInfo.startX;
            line.startPoint().y = lineInfo.startY;
            line.endPoint().x = lineInfo.endX;
            line.endPoint().y = lineInfo.endY;
        }
        puzzleLayout.updateLines();
        puzzleLayout.arrangeAreas();
        return puzzleLayout;
    }

    public static void unzip(InputStream inputStream, File file) throws IOException {
        Objects.toString(inputStream);
        file.getPath();
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        // The canonical target path is computed once and compared against each entry's canonical
        // path.
        String targetPath = file.getCanonicalPath();
        while (true) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                break;
            }
            String.format("Entry: %s len %d added %TD", nextEntry.getName(), Long.valueOf(nextEntry.getSize()),
                    new Date(nextEntry.getTime()));
            File file2 = new File(file, nextEntry.getName());
            // Reject entries that would be written outside the target directory.
            String entryPath = file2.getCanonicalPath();
            // For target /data/out, an entry "../x" resolves to /data/x and is rejected, while
            // "sub/f" passes. The added separator stops a sibling such as /data/outside from
            // matching the prefix, and an entry that resolves to the target itself is allowed.
            if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                throw new SecurityException();
            }
            if (!nextEntry.isDirectory()) {
                // The result of mkdirs is not checked; if the parent cannot be created, the
                // FileOutputStream constructor throws.
                if (!file2.getParentFile().exists()) {
                    file2.getParentFile().mkdirs();
                }
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
                try {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = zipInputStream.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                }
                } finally {
                    bufferedOutputStream.close();
                }
            } else {
                file2.mkdirs();
            }
            // Each entry is closed before the next is read; the zip stream is closed only after
            // the last entry is reached without error.
            zipInputStream.closeEntry();
        }
        zipInputStream.close();
    }
}
