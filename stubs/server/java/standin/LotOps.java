/* Stand-in server (see StandInServer): the operations of jobs 26-37: lots, production, packing. */
package standin;

class LotOps {

    static void register(StandInServer s) {
    }
}
