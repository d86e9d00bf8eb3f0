/*
 * Exposes a single no-argument callable whose invoke switches on an integer code, casts the stored
 * target to the type that branch expects, and returns that branch's result. Most branches forward
 * to one static helper, while a few compute inline: reading the connectivity service, capturing a
 * list scroll position, building serialization descriptors, and scanning a class loader's
 * classpath. The classpath branch reads each jar's zip central directory itself, working backwards
 * from the end of the file, and wraps the filtered entries in a jar file system. Nothing is
 * cached, so each call repeats the work.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.unit.Density

import com.renmerio.app.ui.MainActivity

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections

import kotlin.Pair
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource

import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * kind picks the branch. target must have the type that branch casts to, or a
 * ClassCastException is thrown. Any code outside 0 to 28 falls through to ShaderBrushSpan.
 */
class DispatchingCallable(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {
    /**
     * Called with no arguments; the result type depends on kind, and branch 23 yields Unit.
     */
    override fun invoke(): Any? {
        return when(kind) {
            0 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource);
            1 -> AnchoredDraggableKt.a(target as Density);
            2 -> AndroidTextContextMenuToolbarProvider.f(target as TextContextMenuDataProvider);
            3 -> BasicTextKt.d(target as AnnotatedString);
            4 -> ConnectPlan.b(target as Handshake);
            5 -> CoreTextFieldKt.h(target as Orientation);
            6 -> DefaultTextContextMenuDropdownProvider_androidKt.a(target as TextContextMenuSession);
            7 -> Handshake.a(target as Function0<*>);
            8 -> Http2Connection.t(target as Http2Connection);
            9 -> InputMethodManagerImpl.a(target as InputMethodManagerImpl);
            10 -> LegacyTextInputMethodRequest.a(target as LegacyTextInputMethodRequest);
            11 -> {
                val activity = (target as MainActivity);
                return activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
            };
            12 -> MouseWheelScrollingLogic.a(target as ItemProvider);
            13 -> {
                val state = (target as LazyListState);
                // Captures the scroll position as (first visible index, offset within that item);
                // for example, item 3 scrolled 40 pixels in gives Pair(3, 40).
                return Pair(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset);
            };
            14 -> {
                val serializer = target as SingletonSerializer;
                // Describes an object-kind type named kotlin.Unit with no elements; the last
                // argument wraps the serializer with code 26.
                return DiffUtils.buildDescriptor("kotlin.Unit", ObjectStructureKind.INSTANCE, arrayOf<ElementDescriptor>(), DispatchFunction(serializer, 26));
            };
            15 -> {
                val serializer = target as ReflectiveSerializerProvider;
                // Builds an open-polymorphic descriptor with no elements, and the line below binds
                // it to the serializer's base class.
                val child = DiffUtils.buildDescriptor("kotlinx.serialization.Polymorphic", OpenPolymorphicKind.INSTANCE, arrayOf<ElementDescriptor>(), DispatchLambda1(serializer, 0));
                return ClassBoundDescriptor(child, serializer.baseClass);
            };
            16 -> RealWebSocket.b(target as RealWebSocket);
            17 -> RealWebSocket.a(target as WebSocketWriter);
            18 -> RealWebSocket.c(target as Ref.ObjectRef<*>);
            19 -> Recomposer.e(target as Recomposer);
            20 -> {
                val input = (target as ClasspathScanInput);
                val loader = input.classLoader;
                val fileSystem = input.fileSystem;

                // Directories on the classpath.
                val classpathPairs = ArrayList<Pair<Any?, Any?>>();
                // Each URL returned for the empty resource name is a classpath root; only
                // file-scheme roots are kept, each paired with the outer file system.
                for (url in Collections.list(loader.getResources(""))) {
                    if (url.protocol == "file") {
                        val file = File(url.toURI());
                        classpathPairs.add(Pair(fileSystem, FilePathFactory.fromFile(file)));
                    };
                };

                // Jars on the classpath, found through their manifests.
                val jarPairs = ArrayList<Pair<Any?, Any?>>();
                // Every jar with a manifest is found through that manifest's URL; jars without
                // one, and URLs not of the jar:file: form, are skipped.
                for (jarUrl in Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                    val jarUrlString = jarUrl.toString();
                    if (!jarUrlString.startsWith(prefix = "jar:file:")) {
                        continue;
                    };
                    // The last "!/" ends the jar location (a folder name may hold "!"). The part
                    // after it is the entry inside the jar.
                    val endOfUrlIndex = jarUrlString.lastIndexOf(string = "!/");
                    if (endOfUrlIndex == -1) {
                        continue;
                    };
                    // For jar:file:/a/b.jar!/META-INF/MANIFEST.MF, the substring from index 4 up
                    // to the "!/" is file:/a/b.jar, which becomes the jar's File.
                    val jarFile = File(URI.create(jarUrlString.substring("jar:".length, endOfUrlIndex)));
                    val jarPath = FilePathFactory.fromFile(jarFile);
                    // The archive is opened read-only and is closed on both the success and the
                    // failure path below.
                    val archive = fileSystem.openReadOnly(jarPath);

                    val jarFileSystem = try {
                        val fileSize = archive.size();
                        // The end record is at least 22 bytes long, so the last possible start is
                        // size minus 22; a shorter file cannot be a zip.
                        var eocdOffset = fileSize - 22L;
                        if (eocdOffset < 0L) {
                            throw IOException("not a zip: size=" + archive.size());
                        };
                        // The record may be followed by a comment of up to 65535 bytes (the 16-bit
                        // length read below), so the scan stops 22 + 65535 = 65558 bytes before
                        // the end; a 100000-byte file is scanned from 99978 down to 34442, and a
                        // 1000-byte file down to 0.
                        val scanLimit = Math.max(fileSize - 65558L, 0L);
                        lateinit var eocd: EndOfCentralDirectory;
                        var commentLength = 0;
                        // Scans backwards for the end of central directory record.
                        while (true) {
                            // Each candidate offset gets a fresh source, which is closed on every
                            // path before the next step.
                            val source = LittleEndianSource(archive.sourceAt(eocdOffset));
                            var found = false;
                            try {
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff;
                                    val centralDirDisk = source.readShortLe().toInt() and 0xffff;
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong();
                                    // Entries on this disk must equal the total, and both disk
                                    // numbers must be zero; any other combination is treated as a
                                    // multi-disk archive and rejected.
                                    if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || centralDirDisk != 0) {
                                        throw IOException("unsupported zip: spanned");
                                    };
                                    source.skip(4L);
                                    // Masking keeps the unsigned 32-bit offset non-negative above
                                    // 2 GiB.
                                    val centralDirOffset = source.readIntLe().toLong() and 0xffffffffL;
                                    commentLength = source.readShortLe().toInt() and 0xffff;
                                    eocd = EndOfCentralDirectory(entryCount, centralDirOffset, commentLength);
                                    // The comment is consumed and its text discarded; only its
                                    // length is kept for a zip64 record.
                                    source.readUtf8(commentLength);
                                    found = true;
                                };
                            } catch (e: Throwable) {
                                source.close();
                                throw e;
                            };
                            source.close();
                            if (found) {
                                break;
                            };
                            // Steps back one byte at a time; the limit is inclusive, so offset
                            // scanLimit itself is still tried.
                            eocdOffset -= 1L;
                            if (eocdOffset < scanLimit) {
                                throw IOException("not a zip: end of central directory signature not found");
                            };
                        };

                        // A zip64 locator, if present, sits right before the record.
                        val zip64LocatorOffset = eocdOffset - 20L;
                        // The locator is 20 bytes long and must start after offset 0; when it is
                        // absent or its signature differs, the 32-bit values stand.
                        if (zip64LocatorOffset > 0L) {
                            LittleEndianSource(archive.sourceAt(zip64LocatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val zip64Disk = locator.readIntLe();
                                    val zip64EocdOffset = locator.readLongLe();
                                    // Only a one-disk archive whose zip64 record is on disk 0 is
                                    // accepted.
                                    if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                        throw IOException("unsupported zip: spanned");
                                    };
                                    LittleEndianSource(archive.sourceAt(zip64EocdOffset)).use { zip64Source ->
                                        val signature = zip64Source.readIntLe();
                                        if (signature != 101075792) {
                                            throw IOException("bad zip: expected "
                                                    + ZipReader.formatSignature(101075792) + " but was "
                                                    + ZipReader.formatSignature(signature));
                                        };
                                        // Skips the record size and the two version fields to
                                        // reach the disk numbers.
                                        zip64Source.skip(12L);
                                        val diskNumber = zip64Source.readIntLe();
                                        val centralDirDisk = zip64Source.readIntLe();
                                        val entryCount = zip64Source.readLongLe();
                                        if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || centralDirDisk != 0) {
                                            throw IOException("unsupported zip: spanned");
                                        };
                                        // Skips the central directory size; the 64-bit count and
                                        // offset then replace the 32-bit ones, keeping the comment
                                        // length.
                                        zip64Source.skip(8L);
                                        val centralDirOffset = zip64Source.readLongLe();
                                        eocd = EndOfCentralDirectory(entryCount, centralDirOffset, commentLength);
                                    };
                                };
                            };
                        };

                        val paths = ArrayList<ZipEntryRecord>();
                        LittleEndianSource(archive.sourceAt(eocd.centralDirOffset)).use { centralDirectory ->
                            for (i in 0L until eocd.entryCount) {
                                val cdEntry = ZipReader.readEntry(centralDirectory);
                                // Every local header must lie before the central directory; one
                                // bad entry fails the whole jar.
                                if (cdEntry.headerOffset >= eocd.centralDirOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset");
                                };
                                // Entries the filter rejects are still read, which advances the
                                // source, but are left out of the index.
                                if (ClasspathPathFilter.accepts(cdEntry.path)) {
                                    paths.add(cdEntry);
                                };
                            };
                        };
                        JarFileSystem(jarPath, fileSystem, ZipReader.buildEntryIndex(paths));
                    } catch (e: Throwable) {
                        try {
                            archive.close();
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError);
                        };
                        throw e;
                    };
                    // Close errors after a successful read are ignored.
                    try {
                        archive.close();
                    } catch (ignored: Throwable) {
                    };
                    // Each jar is paired with its own file system and the shared root path,
                    // whereas directories pair the outer file system with their own location.
                    jarPairs.add(Pair(jarFileSystem, ClasspathScanInput.rootPath));
                };

                // Directory roots come first, then jars, each group in loader order.
                return classpathPairs.plus(jarPairs);
            };
            21 -> {
                val holder = (target as ComponentHolder);
                // Reading the lazy value forces its creation on first use; a new adapter is made
                // on each call.
                return ComponentAdapter(holder.lazyComponent.value as Component);
            };
            22 -> SaveableStateRegistryWrapper.a(target as SaveableStateRegistryWrapper);
            23 -> {
                val owner = (target as LifecycleComponent);
                // A new callback object is created and registered on each call.
                owner.lifecycle.register(LifecycleCallback(owner, 0));
                Unit;
            };
            24 -> Scrollable2DNode.b(target as Scrollable2DNode);
            25 -> ScrollableNode.c(target as ScrollableNode);
            26 -> SeekableTransitionState.b(target as SeekableTransitionState<*>);
            27 -> {
                val descriptor = (target as BuiltDescriptor);
                return LifecycleOwners.combine(descriptor, descriptor.typeParameters);
            };
            28 -> {
                // The list must be non-empty and its first element a KType, whose classifier
                // (possibly null) is returned.
                val firstArg = (target as ArrayList<*>).get(0);
                return (firstArg as KType).classifier;
            };
            else -> ShaderBrushSpan.a(target as ShaderBrushSpan);
        }
    }
}
