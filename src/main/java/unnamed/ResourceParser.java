package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.LinkedList;

/**
 * Reads a plain text file into the public fields of a target object by reflection.
 * <pre>
 * # comment
 * field = value          a String, number or boolean field
 * field {                a new object: appended to an array field, or set
 *     ...                into an object field; its own fields follow
 * }
 * </pre>
 * A String value is the rest of the line; double quotes around it are removed.
 */
public class ResourceParser {

	/**
	 * @param reader the text
	 * @param target the object whose fields are read
	 * @param source a name of the text for error messages
	 */
	public static void parse(ReaderWrapper reader, Object target, String source)
			throws ParseException {
		LinkedList stack = new LinkedList();
		Object current = target;
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				if (line.equals("}")) {
					if (stack.isEmpty())
						throw error(reader, source, "unmatched }");
					current = stack.removeLast();
				} else if (line.endsWith("{")) {
					String name = line.substring(0, line.length() - 1).trim();
					Object child = newChild(current, name, reader, source);
					stack.addLast(current);
					current = child;
				} else {
					int eq = line.indexOf('=');
					if (eq <= 0)
						throw error(reader, source, "expected 'field = value' or 'field {'");
					setValue(current, line.substring(0, eq).trim(),
							line.substring(eq + 1).trim(), reader, source);
				}
			}
		} catch (IOException ex) {
			throw error(reader, source, ex.toString());
		} finally {
			reader.close();
		}
		if (!stack.isEmpty())
			throw error(reader, source, "missing }");
	}

	/**
	 * Creates the object of a "name {" block and stores it in the field.
	 */
	private static Object newChild(Object parent, String name, ReaderWrapper reader,
			String source) throws ParseException {
		Field field = getField(parent, name, reader, source);
		try {
			Class type = field.getType();
			if (type.isArray()) {
				Object child = type.getComponentType().newInstance();
				appendToArray(parent, field, child);
				return child;
			}
			Object child = type.newInstance();
			field.set(parent, child);
			return child;
		} catch (Exception ex) {
			throw error(reader, source, "cannot create " + name + ": " + ex);
		}
	}

	private static void appendToArray(Object parent, Field field, Object value)
			throws IllegalAccessException {
		Object old = field.get(parent);
		int length = (old == null) ? 0 : Array.getLength(old);
		Object array = Array.newInstance(field.getType().getComponentType(), length + 1);
		if (old != null)
			System.arraycopy(old, 0, array, 0, length);
		Array.set(array, length, value);
		field.set(parent, array);
	}

	private static void setValue(Object target, String name, String text,
			ReaderWrapper reader, String source) throws ParseException {
		Field field = getField(target, name, reader, source);
		try {
			field.set(target, convert(field.getType(), text));
		} catch (ParseException ex) {
			throw error(reader, source, ex.getMessage());
		} catch (Exception ex) {
			throw error(reader, source, "bad value for " + name + ": " + ex);
		}
	}

	private static Object convert(Class type, String text) throws ParseException {
		if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\""))
			text = text.substring(1, text.length() - 1);
		if (type == String.class)
			return text;
		if (type == int.class)
			return new Integer(Integer.parseInt(text));
		if (type == short.class)
			return new Short(Short.parseShort(text));
		if (type == long.class)
			return new Long(Long.parseLong(text));
		if (type == boolean.class) {
			if (!text.equals("true") && !text.equals("false"))
				throw new ParseException("not a boolean: " + text);
			return Boolean.valueOf(text);
		}
		throw new ParseException("cannot read a " + type.getName() + " from '" + text + "'");
	}

	private static Field getField(Object target, String name, ReaderWrapper reader,
			String source) throws ParseException {
		try {
			return target.getClass().getField(name);
		} catch (NoSuchFieldException ex) {
			throw error(reader, source, "no field " + name + " in "
					+ target.getClass().getName());
		}
	}

	private static ParseException error(ReaderWrapper reader, String source,
			String message) {
		return new ParseException(source + ":" + reader.getLineNumber() + ": " + message);
	}
}
