/*
 * Keeps the saved gesture and its stroke count in static caches backed by app storage, and
 * supplies the matching the gesture states use. Creating a gesture works on a temp library seeded
 * from a raw resource: CreateState rejects drawings it recognises, the accepted drawing is added
 * under the name "gesture", and saveGesture renames the temp file over the saved one. getLibrary
 * and getStrokeCount load lazily and cache until reset or saveGesture clears them. Multi-stroke
 * gestures are merged into one stroke before they are stored or matched by recognizeMatch.
 */
package gartaro.free.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import com.util.storage.AppStorage;
import com.util.storage.LegacyStorage;

import gartaro.free.RawResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

// NOTE: only one gesture type assumed,
//       name of saved gesture = "gesture"
public final class GestureStore {
    // alias to original file
    private static GestureLibrary library;
    /**
     * A value of 0 or less means not loaded, so getStrokeCount reads storage again.
     */
    private static int strokeCount = 0;
    
    public static GestureLibrary getLibrary(Context context) {
        if (library == null) {
            try {
                // A file at the legacy location is copied to app storage unless one already exists
                // there, then deleted; if the copy throws, the delete is skipped and the move is
                // tried again the next time the library is loaded.
                File oldLoc = LegacyStorage.getFile("gesture", context);
                if (oldLoc.exists()) {
                    File newLoc = AppStorage.getFile("gesture", context);
                    if (!newLoc.exists()) {
                        StreamCopier.copy(new FileInputStream(oldLoc),
                                new FileOutputStream(newLoc));
                    }
                    oldLoc.delete();
                }
            } catch (IOException e) {}
            
            library = GestureLibraries.fromFile(
                    AppStorage.getFile("gesture", context));
            // Loaded once; later calls return the cached instance until saveGesture or reset sets
            // it to null.
            library.load();
        }
        
        return library;
    }
    
    public static int getStrokeCount(Context context) {
        if (strokeCount <= 0) {
            try {
                String count = AppStorage.readString("s0Tr6OKECNgjoEHMaZdb", context);
                // A missing value counts as one stroke, and any read or parse failure also falls
                // back to 1.
                strokeCount = count == null ? 1 : Integer.parseInt(count);
            } catch (Exception e) { strokeCount = 1; }
        }
        return strokeCount;
    }
    
    public static boolean recognizeMatch(
            GestureLibrary library, int strokeCount, Gesture gesture) {
        // Stroke counts must agree before shapes are compared; for example, a two-stroke drawing
        // never matches a saved one-stroke gesture.
        if (strokeCount != gesture.getStrokesCount()) {
            return false;
        }
        
        ArrayList<Prediction> predictions =
                library.recognize(normalize(gesture));
        if (predictions == null || predictions.isEmpty()) {
            return false;
        }
        
        Prediction best = predictions.get(0);
        // A best match on the "sl" entries seeded from the raw resource fails, a best match on
        // "gesture" passes only above score 2.0, and any other name throws.
        if ("sl".equals(best.name)) {
            return false;
        } else if ("gesture".equals(best.name)) {
            return best.score > 2.0;
        } else {
            throw new IllegalArgumentException();
        }
    }
    
    public static void saveGesture(Context context, Gesture gesture) {
        // rename temp file
        File origin = AppStorage.getFile("gesture", context);
        origin.delete();
        AppStorage.getFile("gesture_temp", context).renameTo(origin);
        
        // update library
        library = null;
        // Clearing the cache makes getLibrary reload from the renamed file, and the gesture is
        // then added to that reloaded library and saved.
        addGesture(library = getLibrary(context), gesture);
        
        // save stroke count 
        try {
            // side effect
            strokeCount = gesture.getStrokesCount();
            AppStorage.writeString(
                    strokeCount + "", "s0Tr6OKECNgjoEHMaZdb", context);
        } catch (IOException e) {}
    }

    public static void addGesture(GestureLibrary library, Gesture gesture) {
        // Every gesture is stored under the one name "gesture" after its strokes are merged;
        // recognizeMatch depends on that name.
        library.addGesture("gesture", normalize(gesture));
        library.save();
    }
    
    public static void reset(Context context) {
        // The files and both caches are cleared, so the next getLibrary or getStrokeCount call
        // reloads from storage.
        AppStorage.delete("gesture", context);
        // clean
        library = null;
        
        AppStorage.delete("s0Tr6OKECNgjoEHMaZdb", context);
        // clean
        strokeCount = 0;
    }
    
    // merges all strokes of a multi-stroke gesture into a single stroke
    private static Gesture normalize(Gesture gesture) {
        if (gesture.getStrokesCount() > 1) {
            ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
            for (GestureStroke stroke : gesture.getStrokes()) {
                // GestureStroke.points holds x and y pairs, so the loop steps by two and gives
                // each point timestamp 0; strokes of 3 and 2 points become one stroke of 5 points,
                // in stroke order.
                for (int i = 0; i < stroke.points.length; i += 2) {
                    points.add(new GesturePoint(stroke.points[i], stroke.points[i + 1], 0));
                }
            }
            gesture = new Gesture();
            gesture.addStroke(new GestureStroke(points));
        }
        return gesture;
    }
    
    public static GestureLibrary loadTempLibrary(Context context) {
        File location = AppStorage.getFile("gesture_temp", context);
        try {
            // The temp file is overwritten with the raw seed library on every call, discarding
            // anything added earlier; a copy failure is ignored.
            StreamCopier.copy(context.getResources().openRawResource(RawResources.sl),
                new FileOutputStream(location));
        } catch (IOException e) {}
        
        GestureLibrary lib = GestureLibraries.fromFile(location);
        lib.load();
        
        return lib;
    }
    
    public static void deleteTempLibrary(Context context) {
        AppStorage.delete("gesture_temp", context);
    }
    
    public static boolean isRecognized(
            GestureLibrary library, Gesture gesture) {
        // Used to reject drawings during creation: only single-stroke drawings are compared, and a
        // top score above 5.0 counts as recognised.
        if (gesture.getStrokesCount() != 1) {
            return false;
        }
        
        ArrayList<Prediction> predictions = library.recognize(gesture);
        if (predictions != null && !predictions.isEmpty()) {
            return predictions.get(0).score > 5.0;
        }
        return false;
    }
    
}
