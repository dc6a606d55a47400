// Stand-in for barcodescanner-zbar (me.dm7.barcodescanner.zbar.Result): one scanned code.
package me.dm7.barcodescanner.zbar;

/**
 * One scanned code.
 */
public class Result {

    private String mContents;

    public String getContents() {
        return mContents;
    }

    public void setContents(String contents) {
        mContents = contents;
    }
}
