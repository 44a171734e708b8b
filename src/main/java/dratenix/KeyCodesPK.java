/*
 * Embeddable composite key for key_codes, made of an int id and a keyCode string, both mapped as
 * required columns. equals, hashCode and toString cover both parts, so a key matches another only
 * when the id and the code are both the same.
 */
package dratenix;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite key of key_codes: the id of the thing a key is assigned to and the key code itself.
 */
@Embeddable
public class KeyCodesPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "id")
    private int id;
    @Basic(optional = false)
    @Column(name = "key_code")
    private String keyCode;

    public KeyCodesPK() {
    }

    public KeyCodesPK(int id, String keyCode) {
        this.id = id;
        this.keyCode = keyCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += id;
        // The two parts are summed, so different keys can collide: (1, "B") gives 1 + 66 = 67 and
        // (2, "A") gives 2 + 65 = 67. equals still tells them apart.
        hash += (keyCode != null ? keyCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof KeyCodesPK)) {
            return false;
        }
        KeyCodesPK other = (KeyCodesPK) object;
        if (this.id != other.id) {
            return false;
        }
        return (this.keyCode == null && other.keyCode == null) || (this.keyCode != null && this.keyCode.equals(other.keyCode));
    }

    @Override
    public String toString() {
        return "dratenix.KeyCodesPK[ id=" + id + ", keyCode=" + keyCode + " ]";
    }

}
