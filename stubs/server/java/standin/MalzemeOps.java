/* Stand-in server (see StandInServer): the operations of jobs 19-25: materials, barcodes, material card, labels, shelving. */
package standin;

class MalzemeOps {

    static void register(StandInServer s) {
    }
}
