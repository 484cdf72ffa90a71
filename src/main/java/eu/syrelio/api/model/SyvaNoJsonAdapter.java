/*
 * Converts SyvaNo to and from a JSON object with seven string keys. All seven are read and written
 * through one String adapter, and each may be null. fromJson records which keys appeared in a
 * bitmask. When all seven appeared, it calls the plain seven-argument constructor. Otherwise it
 * calls, by reflection, a constructor that also takes the mask and a marker, so that SyvaNo can
 * fill in defaults for the absent keys. That constructor is looked up once and cached in a
 * volatile field. Every Throwable caught is rethrown as is, without wrapping.
 */
package eu.syrelio.api.model;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

/**
 * Die Klasse SyvaNoJsonAdapter dient als Adapterklasse, um die Daten des SyvaNo-Objekts
 * zu serialisieren und aus JSON-Daten zu erzeugen.
 */
public final class SyvaNoJsonAdapter extends JsonAdapter<SyvaNo> {

	@Override
	public void toJson(JsonWriter writer, @Nullable SyvaNo value) throws IOException {
		// A null SyvaNo is refused; wrap this adapter with nullSafe() to write JSON null.
		if (value == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("id");
		this.nullableStringAdapter.toJson(writer, value.getID());
		writer.name("name");
		this.nullableStringAdapter.toJson(writer, value.getName());
		writer.name("fahrer_bild");
		this.nullableStringAdapter.toJson(writer, value.getImage());
		writer.name("zentrale");
		this.nullableStringAdapter.toJson(writer, value.getHeadquarter());
		writer.name("zentralen_bild");
		this.nullableStringAdapter.toJson(writer, value.getHeadquarterImage());
		writer.name("label");
		this.nullableStringAdapter.toJson(writer, value.getLabel());
		writer.name("stadt");
		this.nullableStringAdapter.toJson(writer, value.getCity());
		writer.endObject();
	}
	@Override
	public SyvaNo fromJson(JsonReader reader) throws java.io.IOException {
		try {
			// Jedes gelesene Feld löscht sein Bit; -128 heißt, alle sieben Felder waren vorhanden.
			int i = -1;
			reader.beginObject();
			String t_id = null;
			String t_name = null;
			String t_image = null;
			String t_headquarter = null;
			String t_headquarterImage = null;
			String t_label = null;
			String t_city = null;
			while (reader.hasNext()) {
				switch (reader.selectName(this.options)) {
					case -1:
						/*unknown name*/
						reader.skipName();
						reader.skipValue();
						break;
					case 0:
						// A key given as explicit null still clears its bit, so it counts as
						// present and reaches the constructor as null.
						t_id = this.nullableStringAdapter.fromJson(reader);
						// -2 is ~1, so this clears bit 0 for id. The later masks -3, -5, -9, -17,
						// -33 and -65 are ~2 up to ~64, and clear bits 1 to 6 in key order.
						i &= -2;
						break;
					case 1:
						t_name = this.nullableStringAdapter.fromJson(reader);
						i &= -3;
						break;
					case 2:
						t_image = this.nullableStringAdapter.fromJson(reader);
						i &= -5;
						break;
					case 3:
						t_headquarter = this.nullableStringAdapter.fromJson(reader);
						i &= -9;
						break;
					case 4:
						t_headquarterImage = this.nullableStringAdapter.fromJson(reader);
						i &= -17;
						break;
					case 5:
						t_label = this.nullableStringAdapter.fromJson(reader);
						i &= -33;
						break;
					case 6:
						t_city = this.nullableStringAdapter.fromJson(reader);
						i &= -65;
						break;
					default:
						break;
				}
			}
			reader.endObject();
			// For example, if only id and name arrive, i is -1 & -2 & -3 = -4, not -128. The
			// defaults path then runs with bits 2 to 6 still set.
			if (i == -128) {
				return new SyvaNo(t_id,t_name,t_image,t_headquarter,t_headquarterImage,t_label,t_city);
			}
			// Fehlende Felder: Konstruktor mit Standardwerten über die Bitmaske aufrufen
			Constructor<SyvaNo> constructor = this.constructorRef;
			// The constructor is looked up lazily. If two threads race, both may resolve it, which
			// only repeats the same lookup before the volatile write.
			if (constructor == null) {
				// The parameters are the seven strings, the int mask and the marker class that
				// Moshi uses to select the synthetic defaults constructor.
				constructor = SyvaNo.class.getDeclaredConstructor(String.class, String.class, String.class,
						String.class, String.class, String.class, String.class, int.class,
						Util.DEFAULT_CONSTRUCTOR_MARKER);
				this.constructorRef = constructor;
			}
			// The mask is passed unchanged and the marker argument is null. Values for keys that
			// were read, nulls included, stay in their positions.
			return constructor.newInstance(t_id,t_name,t_image,t_headquarter,t_headquarterImage,t_label,t_city,i,null);
		} catch (Throwable throwable) {
			// This also catches reflection exceptions such as NoSuchMethodException, as well as
			// IOException from the reader, and rethrows each one without wrapping.
			throw rethrow(throwable);
		}
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(36);
		sb.append("GeneratedJsonAdapter(");
		sb.append("SyvaNo");
		sb.append(')');
		String result = sb.toString();
		return result;
	}



	private final JsonReader.Options options;
	private final JsonAdapter<String> nullableStringAdapter;
	/**
	 * Holds the cached defaults constructor. It stays null until the first read that lacks a key.
	 */
	@Nullable
	private volatile Constructor<SyvaNo> constructorRef;

	public SyvaNoJsonAdapter(Moshi moshi) {
		// The order of the keys fixes both the case numbers and the bits: id is case 0 and bit 0,
		// and stadt is case 6 and bit 6.
		JsonReader.Options t_fns = JsonReader.Options.of("id", "name", "fahrer_bild", "zentrale", "zentralen_bild", "label", "stadt");
		this.options = t_fns;
		// This single adapter is shared by all seven keys, for reading and for writing.
		JsonAdapter<String> stringAdapter = moshi.adapter(String.class , SetsKt.emptySet(), "iD");
		this.nullableStringAdapter = stringAdapter;
	}

	// Reicht geprüfte Ausnahmen unverändert weiter
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast to the type parameter is unchecked and erased, so the original Throwable is
		// thrown without being declared as a checked exception. The RuntimeException return type
		// only lets callers write throw rethrow(...).
		throw (T) throwable;
	}
}
