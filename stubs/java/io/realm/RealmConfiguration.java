// Stand-in for Realm Java 5's io.realm.RealmConfiguration: the in-memory store keeps one set of
// objects per process, so the name and schema version are only kept here.
package io.realm;

public class RealmConfiguration {

    private final String name;
    private final long schemaVersion;

    private RealmConfiguration(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * Nothing is kept across runs, so there is never an old schema to drop.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion);
        }
    }
}
