// Stand-in for Realm (io.realm): the link-list calls of the generated proxies, never run here.
package io.realm.internal;

public class OsList {

    public OsList(Row row, long columnIndex) {
        throw Table.unsupported();
    }

    public long size() {
        throw Table.unsupported();
    }

    public void addRow(long targetRowIndex) {
        throw Table.unsupported();
    }

    public void setRow(long pos, long targetRowIndex) {
        throw Table.unsupported();
    }

    public void removeAll() {
        throw Table.unsupported();
    }
}
