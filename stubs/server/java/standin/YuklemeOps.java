/* Stand-in server (see StandInServer): the operations of jobs 38-40: loading orders and orders to load. */
package standin;

class YuklemeOps {

    static void register(StandInServer s) {
    }
}
