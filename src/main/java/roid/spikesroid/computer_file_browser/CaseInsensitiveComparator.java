/*
 * Sorts file names alphabetically without regard to case, by lowercasing both names in the default
 * locale before comparing them.
 */
package roid.spikesroid.computer_file_browser;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator {
    final MainActivity activity;

    CaseInsensitiveComparator(MainActivity activity) {
        this.activity = activity;
    }

    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so any element that is not a String makes the cast throw
        // ClassCastException.
        return compareNames((String) o1, (String) o2);
    }

    public int compareNames(String o1, String o2) {
        // Names that differ only in case, such as "Apple" and "apple", compare as 0.
        return o1.toLowerCase().compareTo(o2.toLowerCase());
    }
}
