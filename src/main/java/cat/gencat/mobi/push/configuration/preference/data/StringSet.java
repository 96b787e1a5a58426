package cat.gencat.mobi.push.configuration.preference.data;

import cat.gencat.mobi.push.utils.LogUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Set of strings that can be stored and read at the
 * GencatMobiSharedPreferences level.
 */
public class StringSet implements Iterable<String> {

	/**
	 * Backing set
	 */
	Set<String> mSet = new HashSet<String>();

	/**
	 * Instances come only from the static factories.
	 */
	private StringSet() {
	}

	/**
	 * Initializes a new instance of <code>{@link StringSet}</code>
	 */
	public static StringSet newInstance() {
		return new StringSet();
	}

	/**
	 * Initializes a new instance of <code>{@link StringSet}</code>
	 */
	public static StringSet newInstanceFromSet(Set<String> set) {
		StringSet mapStringSetInstance = new StringSet();

		// The given set is held by reference, not copied, so later changes through either one are
		// seen by both.
		mapStringSetInstance.mSet = set;

		return mapStringSetInstance;
	}

	/**
	 * Initializes a new instance of <code>{@link StringSet}</code> based on a
	 * string representation
	 * 
	 * There will be no way to know if an empty set really means an empty set or
	 * the string format changed
	 */
	public static StringSet newInstancefromStringRepresentation(
			String stringRepresentation) {
		StringSet set;
		// Null and "{}" both give an empty set.
		if (null == stringRepresentation
				|| "{}".equals(stringRepresentation)) {
			// We return empty set if null or "{}" (empty set)
			set = newInstance();
		} else {
			// Strip the braces and split on commas
			String[] result = stringRepresentation.replace("{", "")
					.replace("}", "").split(",");

			// Every brace is dropped before splitting, so "{a,b}" becomes "a,b" and then the
			// elements "a" and "b"; an input of "" gives one empty element.
			set = newInstance();
			for (String element : result) {
				set.add(element);
			}
		}

		return set;
	}

	/**
	 * Initializes a new instance of <code>{@link StringSet}</code> based on
	 * JSON representation
	 */
	@Deprecated
	public static StringSet newInstancefromJSONStringRepresentation(
			String jsonStringRepresentation) {
		ObjectMapper mapper = new ObjectMapper();
		Set<String> set = new HashSet<String>();

		try {
			// If reading fails, the empty set created above is returned.
			set = mapper.readValue(jsonStringRepresentation, Set.class);
		} catch (Exception ex) {
			LogUtil.w("cat.gencat.mobi.push", "Could not read IdSet from String", ex);
		}

		return newInstanceFromSet(set);
	}

	/**
	 * Obtain the Set size
	 */
	public int size() {
		return mSet.size();
	}

	/**
	 * Get the string representation
	 */
	public String toStringRepresentation() {
		// Build string
		StringBuffer elementsCommaSeparated = new StringBuffer();
		if (!mSet.isEmpty()) {
			for (String element : mSet) {
				// For elements a and b this builds ",a,b", then "a,b", then "{a,b}". Element order
				// follows HashSet iteration and is not fixed.
				elementsCommaSeparated.append(String.format(",%s", element));
			}

			// Remove first comma
			elementsCommaSeparated = new StringBuffer(
					elementsCommaSeparated.substring(1));
		}

		return String.format("{%s}", elementsCommaSeparated.toString());
	}

	/**
	 * Generate the string for JSON representation
	 */
	@Deprecated
	public String toJSONStringRepresentation() {
		ObjectMapper mapper = new ObjectMapper();
		String result;
		try {
			result = mapper.writeValueAsString(this.mSet);
		} catch (Exception ex) {
			LogUtil.w("cat.gencat.mobi.push", "Couldn't convert IdSet to String", ex);
			// On failure callers get an empty string, not null.
			result = "";
		}

		return result;
	}

	/**
	 * Obtains a {@link Set}<{@link String}> containing all the elements in the
	 * {@link StringSet}
	 */
	Set<String> toSet() {
		return mSet;
	}

	@Override
	public Iterator<String> iterator() {
		return mSet.iterator();
	}

	public void add(String element) {
		mSet.add(element);
	}

	@Override
	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof StringSet) {
			StringSet stringSet = (StringSet) object;
			isEqual = this.mSet.equals(stringSet.mSet);
		}

		return isEqual;
	}

	@Override
	public int hashCode() {
		return this.mSet.hashCode();
	}

}
