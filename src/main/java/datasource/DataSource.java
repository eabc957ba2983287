package datasource;

/** A source of media bytes (media3 DataSource). */
public interface DataSource {
}
