// Part of the in-memory realtime database replacement: the app options, c the database URL and
// g the project id.
package e4;

public class j_2 {
    public final String c;
    public final String g;

    public j_2(String databaseUrl, String projectId) {
        this.c = databaseUrl;
        this.g = projectId;
    }
}
