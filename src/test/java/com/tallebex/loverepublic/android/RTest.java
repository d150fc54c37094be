/*
 * Uses reflection to check the generated resource classes of the app and two support libraries.
 * One test confirms that each styleable index points to the table slot holding its attr's id. The
 * other requires every id to be unique and each resource type to occupy its own 16-bit block under
 * package 0x7f.
 */
package com.tallebex.loverepublic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    private static final Class<?>[] R_CLASSES = {
        com.tallebex.loverepublic.android.R.class,
        android.support.v4.R.class,
        android.support.v13.R.class
    };

    @Test
    public void styleableIndexesNameTheSlotOfTheirAttr() throws Exception {
        for (Class<?> r : R_CLASSES) {
            Class<?> styleable = Class.forName(r.getName() + "$styleable");
            Class<?> attr = Class.forName(r.getName() + "$attr");
            for (Field index : styleable.getFields()) {
                // Int fields are the slot indexes; the int[] tables are skipped here and read
                // through their index names.
                if (index.getType() != int.class) {
                    continue;
                }
                // The name is split at the first underscore only, so "MapAttrs_cameraZoom" gives
                // table "MapAttrs" and attr "cameraZoom".
                String[] parts = index.getName().split("_", 2);
                String where = r.getName() + ".styleable." + index.getName();
                int[] table = (int[]) styleable.getField(parts[0]).get(null);
                assertEquals(where, attr.getField(parts[1]).getInt(null), table[index.getInt(null)]);
            }
        }
    }

    @Test
    public void idsAreUniqueAndEachTypeHasItsOwnBlock() throws Exception {
        for (Class<?> r : R_CLASSES) {
            Map<Integer, String> owners = new HashMap<>();
            Map<Integer, String> blocks = new HashMap<>();
            for (Class<?> type : r.getDeclaredClasses()) {
                // The styleable class holds tables and indexes rather than resource ids, so it is
                // left out.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                Integer block = null;
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    String name = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    // The owners map spans the whole R class, so put returns a name whenever two
                    // fields share an id, even across types.
                    String other = owners.put(id, name);
                    assertNull(name + " has the id of " + other, other);
                    if (block == null) {
                        // The first field fixes the block for its type, and later fields must
                        // match it; for example, 0x7f040001 >>> 16 is 0x7f04, whose top byte 0x7f
                        // is checked next.
                        block = id >>> 16;
                        assertEquals(name + " is outside the app's package", 0x7f, block >>> 8);
                        String shared = blocks.put(block, type.getSimpleName());
                        assertNull(name + " lies in the block of " + shared, shared);
                    }
                    assertEquals(name + " lies outside its type's block", (int) block, id >>> 16);
                }
            }
        }
    }
}
