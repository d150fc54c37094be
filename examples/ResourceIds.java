import com.tallebex.loverepublic.android.R;

// Reads the app's resource ids the way its own code does.
// Run after `mvn -B verify`: java -cp target/classes examples/ResourceIds.java
public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("R.string.app_name    = 0x%08x%n", R.string.app_name);
        System.out.printf("R.layout.startlayout = 0x%08x%n", R.layout.startlayout);
        // The index picks a slot in the MapAttrs table, and the test expects that slot to hold
        // R.attr.cameraZoom.
        int zoom = R.styleable.MapAttrs[R.styleable.MapAttrs_cameraZoom];
        System.out.printf("MapAttrs[MapAttrs_cameraZoom] = 0x%08x, R.attr.cameraZoom = 0x%08x%n", zoom, R.attr.cameraZoom);
    }
}
