package typeconverters;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public final class DatabaseHolder {

    // Epoch milliseconds back to the local date and time; null stays null.
    public static LocalDateTime toSessionInfo(Long millis) {
        return millis == null ? null : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
