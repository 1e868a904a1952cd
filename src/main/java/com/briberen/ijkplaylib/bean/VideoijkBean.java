/*
 * Holds one playable stream choice (id, stream label, URL and remarks) plus a selection flag, and
 * exposes stream, URL and selection through IPlayClarity. Equality and hashing cover the four
 * strings but not the flag, so selecting an instance never changes how it compares or where it
 * lands in a hash set.
 */
package com.briberen.ijkplaylib.bean;

public class VideoijkBean implements IPlayClarity{
    protected String id;
    protected String stream;
    protected String url;
    protected String remarks;
    protected boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to a plain
        // VideoijkBean, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        VideoijkBean bean = (VideoijkBean) o;

        // Each field test treats two nulls as equal and null against non-null as unequal.
        if (getId() != null ? !getId().equals(bean.getId()) : bean.getId() != null)
            return false;
        if (getStream() != null ? !getStream().equals(bean.getStream()) : bean.getStream() != null)
            return false;
        if (getUrl() != null ? !getUrl().equals(bean.getUrl()) : bean.getUrl() != null)
            return false;
        return getRemarks() != null ? getRemarks().equals(bean.getRemarks()) : bean.getRemarks() == null;

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, with 0 for null, so equal beans always get equal
        // hashes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (stream != null ? stream.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (remarks != null ? remarks.hashCode() : 0);
        return result;
    }
}
