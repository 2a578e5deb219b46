/*
 * Checks the app's resources under Robolectric in two ways. The first test walks every .java and
 * .kt source under src/main/java that pom.xml does not exclude, pulls out each R.type.name
 * reference with a regex and looks it up by name in the application's Resources. The second
 * inflates a generated view binding and checks its root view type and the id of one bound view.
 */
package com.kk.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;


import com.kk.dict.databinding.ItemGradeSelectGroupBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every resource that the built sources read is in the resource apk, and a binding inflates from its layout. */
@RunWith(RobolectricTestRunner.class)
public class RFieldsTest {

  @Test
  public void everyResourceTheBuiltSourcesReadIsInTheResourceApk() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    // The lookbehind rejects an R preceded by a word character or a dot, so android.R.string.ok is
    // skipped while a bare R.id.x counts; group 1 is the resource type and group 2 the name.
    Pattern ref = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");
    Set<String> unresolved = new TreeSet<>();
    int checked = 0;
    List<Path> sources;
    try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
      sources = walk.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
    }
    String pom = new String(Files.readAllBytes(Paths.get("pom.xml")), StandardCharsets.UTF_8);
    for (Path source : sources) {
      // A source is skipped only when pom.xml holds an exclude element whose text is exactly the
      // path relative to src/main/java, written with the platform's separator.
      if (pom.contains("<exclude>" + Paths.get("src/main/java").relativize(source) + "</exclude>")) {
        continue;
      }
      Matcher m = ref.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
      while (m.find()) {
        // styleable fields are attribute arrays and indexes rather than named resources, so
        // getIdentifier has nothing to find for them.
        if (m.group(1).equals("styleable")) {
          continue;
        }
        checked++;
        // A name is tried again with underscores turned into dots, since a resource named with
        // dots, such as a style, shows in R with underscores; only a name failing both lookups
        // counts as unresolved.
        if (res.getIdentifier(m.group(2), m.group(1), "com.kk.dict") == 0
            && res.getIdentifier(m.group(2).replace('_', '.'), m.group(1), "com.kk.dict") == 0) {
          unresolved.add(m.group(1) + "." + m.group(2));
        }
      }
    }
    assertTrue("not in the resource apk: " + unresolved, unresolved.isEmpty());
    // Guards against the walk finding nothing, for example when run outside the module root, which
    // would let the first assertion pass with an empty set.
    assertTrue(checked > 1000);
  }

  @Test
  public void bindingInflatesFromItsLayout() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    ItemGradeSelectGroupBinding binding = ItemGradeSelectGroupBinding.inflate(inflater);
    assertTrue(binding.getRoot() instanceof FrameLayout);
    assertEquals(R.id.text_grade_group, binding.textGradeGroup.getId());
  }
}
