/*
 * Reflectively checks each static int field of R's nested classes as an id: top byte 0x7f, one
 * type byte per class, ids unique across all classes, and per-class 16-bit entries filling 0 to
 * count minus one.
 */
package com.game.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
  /**
   * Field names ending in an underscore and 7f plus six hex digits must hold that exact value.
   */
  private static final Pattern HEX_NAME = Pattern.compile(".*_(7f[0-9a-f]{6})");

  @Test
  public void idsFollowTheTableRule() throws Exception {
    Map<Integer, String> seen = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      Set<Integer> entries = new HashSet<>();
      for (Field field : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "." + field.getName();
        int id = field.getInt(null);
        assertEquals(name + " package byte", 0x7f, id >>> 24);
        if (typeByte == null) {
          // The first field fixes the class's type byte; 0x7f020003 gives type 0x02 and entry 3.
          typeByte = (id >> 16) & 0xff;
        }
        assertEquals(name + " type byte", (int) typeByte, (id >> 16) & 0xff);
        String other = seen.put(id, name);
        assertTrue(name + " has the id of " + other, other == null);
        Matcher hex = HEX_NAME.matcher(field.getName());
        if (hex.matches()) {
          assertEquals(name + " value", Integer.parseInt(hex.group(1), 16), id);
        }
        entries.add(id & 0xffff);
      }
      // Duplicate entries already fail the uniqueness check, so this passes only when the entries
      // are exactly 0 to count minus one.
      for (int entry = 0; entry < entries.size(); entry++) {
        assertTrue(type.getSimpleName() + " skips entry " + entry, entries.contains(entry));
      }
    }
  }
}
