package app.db;

/**
 * Marks a function that maps a cursor row to a value (EditIdFunction's non-zero kinds).
 */
public interface RowMapper {
}
