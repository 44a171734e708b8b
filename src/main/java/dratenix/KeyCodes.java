/*
 * Maps rows of the key_codes table to KeyCodes objects whose whole identity is an embedded
 * KeyCodesPK built from an int id and a String keyCode. The class has no other columns, so its
 * queries, equality, hashing and toString all go through that key.
 */
package dratenix;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "key_codes")
@XmlRootElement
@NamedQueries({
    // Paths reach into the embedded key, as in k.keyCodesPK.id, so renaming the field or a key
    // attribute means editing these strings.
    @NamedQuery(name = "KeyCodes.findAll", query = "SELECT k FROM KeyCodes k")
    , @NamedQuery(name = "KeyCodes.findById", query = "SELECT k FROM KeyCodes k WHERE k.keyCodesPK.id = :id")
    , @NamedQuery(name = "KeyCodes.findByKeyCode", query = "SELECT k FROM KeyCodes k WHERE k.keyCodesPK.keyCode = :keyCode")})
public class KeyCodes implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected KeyCodesPK keyCodesPK;

    public KeyCodes() {
    }

    public KeyCodes(KeyCodesPK keyCodesPK) {
        this.keyCodesPK = keyCodesPK;
    }

    // Nothing here is generated, so the caller supplies both key parts.
    public KeyCodes(int id, String keyCode) {
        this.keyCodesPK = new KeyCodesPK(id, keyCode);
    }

    public KeyCodesPK getKeyCodesPK() {
        return keyCodesPK;
    }

    public void setKeyCodesPK(KeyCodesPK keyCodesPK) {
        this.keyCodesPK = keyCodesPK;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (keyCodesPK != null ? keyCodesPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KeyCodes)) {
            return false;
        }
        KeyCodes other = (KeyCodes) object;
        // Defers wholly to KeyCodesPK.equals; two KeyCodes with null keys count as equal.
        if ((this.keyCodesPK == null && other.keyCodesPK != null) || (this.keyCodesPK != null && !this.keyCodesPK.equals(other.keyCodesPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "dratenix.KeyCodes[ keyCodesPK=" + keyCodesPK + " ]";
    }
    
}
