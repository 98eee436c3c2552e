package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChessAiTest {
    private fun key(p: Position, uci: String) =
        TextUtil.dropLastField(TextUtil.dropLastField(ChessRules.apply(p, MoveParser.parseUci(uci)).toFen()))

    /** Every level answers with a legal move well within the time its clock allows. */
    @Test
    fun legalMoveInTimeAtEachLevel() {
        val p = FenParser.parse(ChessRulesTest.KIWIPETE)
        for (level in Difficulty.values()) {
            val start = System.nanoTime()
            val move = ChessAi(p, GameState(difficulty = level), emptySet(), 3000L, 0L)()
            assertTrue(level.name, (System.nanoTime() - start) / 1_000_000 < 1500)
            assertTrue(level.name, move in ChessRules.legalMoves(p))
        }
        val mated = FenParser.parse("rnb1kbnr/pppp1ppp/8/4p3/6Pq/5P2/PPPPP2P/RNBQKBNR w KQkq - 1 3")
        assertNull(ChessAi(mated, GameState(), emptySet(), null, 0L)())
    }

    @Test
    fun takesMateInOneUnlessItRepeats() {
        val p = FenParser.parse("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1")
        for (level in Difficulty.values()) {
            assertEquals(level.name, "a1a8", ChessAi(p, GameState(difficulty = level), emptySet(), null, 0L)()!!.toUci())
        }
        val seen = setOf(key(p, "a1a8"))
        assertNotEquals("a1a8", ChessAi(p, GameState(), seen, null, 0L)()!!.toUci())
        val all = ChessRules.legalMoves(p).map { key(p, it.toUci()) }.toSet()
        assertTrue(ChessAi(p, GameState(), all, null, 0L)() in ChessRules.legalMoves(p))
    }
}
