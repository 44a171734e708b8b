/*
 * Checks updatesDB.pendientes, which returns the updates in a list that belong to one database and
 * whose ids are not among the ones already applied, in ascending id order.
 */
package clases;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** Which numbered database updates the start still has to apply (updatesDB). */
class updatesDBTest {

    /**
     * The list is not in id order, so the expected results also show that pendientes sorts by id.
     */
    private static final List<updatesDB.Actualizacion> LISTA = List.of(
            new updatesDB.Actualizacion("silverpos", 131, "c", "alter table x add c int"),
            new updatesDB.Actualizacion("silverpos", 125, "a", "alter table x add a int"),
            new updatesDB.Actualizacion("vd", 126, "b", "alter table y add b int"),
            new updatesDB.Actualizacion("silverpos", 130, "d", "alter table x add d int"));

    private static List<Integer> ids(List<updatesDB.Actualizacion> lista) {
        return lista.stream().map(a -> a.id).collect(Collectors.toList());
    }

    @Test
    void saltaLasYaAplicadasYSigueElOrdenDeLosIds() {
        // 130 is already applied and 124 is not in the list, so 125 and 131 remain, ascending even
        // though 131 comes first in the list.
        assertEquals(List.of(125, 131), ids(updatesDB.pendientes(LISTA, "silverpos", List.of("124", "130"))));
    }

    @Test
    void cadaBaseSoloRecibeSusActualizaciones() {
        assertEquals(List.of(126), ids(updatesDB.pendientes(LISTA, "vd", List.of())));
        // A database with no entries in the list gets none, even when nothing has been applied.
        assertEquals(List.of(), ids(updatesDB.pendientes(LISTA, "hist", List.of())));
        assertEquals(List.of(), ids(updatesDB.pendientes(LISTA, "vd", List.of("126"))));
    }
}
