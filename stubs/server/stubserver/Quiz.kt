/*
 * Keeps quiz state in memory and registers its question and quiz routes with the shared back-end
 * on construction. Each request first passes the player's course access check, then reads or
 * changes the account's answers and attempts. An attempt's answers can be changed only until
 * submit-v2 scores them and marks the attempt completed. describe puts the same state into item
 * JSON.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Questions and quizzes of the stand-in back-end: the options of the catalogue's "question" items
 * and the questions of its "quiz" items (by item id), the answers each account stores, and quiz
 * attempts, which the server scores from the stored answers when they are submitted.
 */
class Quiz(private val backend: StubBackend) {
    class Option(val id: Int, val text: String, val correct: Boolean)

    class Question(val id: Int, val text: String, val options: List<Option>, val solution: String,
                   val points: Float = 1f, val negativePoints: Float = 0f)

    class QuizSet(var type: String, val questions: List<Question>, var maxAttempts: Int = 0, var totalSeconds: Long? = null)

    class Answer(var selected: List<Int> = emptyList(), var assessed: Boolean = false, var marked: Boolean = false)

    class Attempt(val id: Int, val accountId: Int, val quizId: Int, val answers: MutableMap<Int, Answer> = mutableMapOf()) {
        var completed = false
        var elapsedSeconds = 0L
        var correct = 0
        var incorrect = 0
        var score = 0f
        var completedAt: String? = null
    }

    /** Standalone questions, by item id. */
    val questions = mutableMapOf(
        6 to Question(6, "<p>What is the unit of force?</p>", listOf(Option(61, "Newton", true), Option(62, "Joule", false),
            Option(63, "Watt", false)), "<p>Force is measured in newtons: 1 N = 1 kg m/s².</p>"),
    )

    /** Quizzes, by item id. */
    val quizzes = mutableMapOf(
        7 to QuizSet("Assessment", listOf(
            Question(71, "<p>Which law says F = ma?</p>", listOf(Option(711, "Newton's first law", false),
                Option(712, "Newton's second law", true)), "<p>The second law.</p>", points = 2f, negativePoints = -1f),
            Question(72, "<p>Which quantity is a vector?</p>", listOf(Option(721, "Mass", false), Option(722, "Velocity", true)),
                "<p>Velocity has a direction.</p>", points = 2f, negativePoints = -1f),
            Question(73, "<p>Which of these are units of energy?</p>", listOf(Option(731, "Joule", true), Option(732, "Watt", false),
                Option(733, "Calorie", true)), "<p>The joule and the calorie measure energy; the watt measures power.</p>",
                points = 2f, negativePoints = -1f),
        )),
    )

    /** Standalone answers, by account and question id. */
    val standaloneAnswers = mutableMapOf<Pair<Int, Int>, List<Int>>()
    val attempts = mutableListOf<Attempt>()

    /** While set, an attempt's questions answer a server error, as a failing back-end would. */
    var failingQuestions = false

    init {
        backend.route("POST", "courses/(\\d+)/questions/(\\d+)/submit-stand-alone-question.json") { r, m ->
            withItem(r, m.groupValues[1].toInt(), m.groupValues[2].toInt()) { a, _ ->
                val question = questions[m.groupValues[2].toInt()] ?: return@withItem backend.error(404, "not_found", "No such question")
                val selected = selected(r)
                standaloneAnswers[a.id to question.id] = selected
                StubBackend.Reply(200, JsonObject().apply { addProperty("correct", right(question, selected)) })
            }
        }
        quiz("GET", "quiz-attempts") { r, a, quizId, _ ->
            val mine = attempts.filter { it.accountId == a.id && it.quizId == quizId && (r.query["filter"] != "completed" || it.completed) }
                .sortedByDescending { it.id }
            val page = r.query["page"]?.toIntOrNull() ?: 1
            val list = JsonArray().apply { mine.drop((page - 1) * 10).take(10).forEach { add(attemptJson(it)) } }
            StubBackend.Reply(200, JsonObject().apply { add("quiz_attempts", list); addProperty("total_entries", mine.size) })
        }
        quiz("POST", "generate-quiz-attempt") { _, a, quizId, set ->
            val open = attempts.firstOrNull { it.accountId == a.id && it.quizId == quizId && !it.completed }
            when {
                open != null -> StubBackend.Reply(200, attemptJson(open))
                !canStart(a.id, quizId, set) -> backend.error(422, "no_attempts_left", "No attempts left")
                else -> StubBackend.Reply(200, attemptJson(Attempt(attempts.size + 1, a.id, quizId).also { attempts += it }))
            }
        }
        attempt("GET", "questions") { r, _, set, attempt ->
            if (failingQuestions) return@attempt backend.error(500, "server_error", "The questions are unavailable")
            val page = r.query["page"]?.toIntOrNull() ?: 1
            val list = JsonArray().apply {
                set.questions.drop((page - 1) * 10).take(10).forEach { add(questionJson(it, attempt.answers[it.id])) }
            }
            StubBackend.Reply(200, JsonObject().apply { add("questions", list) })
        }
        attempt("PUT", "questions/(\\d+)/update-selected-options") { r, m, set, attempt ->
            answer(m, set, attempt) { it.selected = selected(r) }
        }
        attempt("PUT", "questions/(\\d+)/question-assessed") { r, m, set, attempt ->
            answer(m, set, attempt) { it.selected = selected(r); it.assessed = true }
        }
        attempt("PUT", "update-elapsed-seconds") { r, _, _, attempt ->
            attempt.elapsedSeconds = r.form["elapsed_seconds"]?.toLongOrNull() ?: attempt.elapsedSeconds
            StubBackend.Reply(200, attemptJson(attempt))
        }
        attempt("PUT", "submit-v2") { r, _, set, attempt ->
            attempt.elapsedSeconds = r.form["elapsed_seconds"]?.toLongOrNull() ?: attempt.elapsedSeconds
            val answered = set.questions.filter { attempt.answers[it.id]?.selected.orEmpty().isNotEmpty() }
            attempt.correct = answered.count { right(it, attempt.answers[it.id]!!.selected) }
            attempt.incorrect = answered.size - attempt.correct
            attempt.score = answered.sumOf { (if (right(it, attempt.answers[it.id]!!.selected)) it.points else it.negativePoints).toDouble() }.toFloat()
            attempt.completed = true
            attempt.completedAt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", Locale.US))
            StubBackend.Reply(200, attemptJson(attempt))
        }
    }

    /** Adds what the account's own answers and attempts decide to a question or quiz item's JSON. */
    fun describe(item: Catalogue.Item, a: Accounts.Account, payload: JsonObject) {
        questions[item.id]?.let { q ->
            val json = questionJson(q, standaloneAnswers[a.id to q.id]?.let { Answer(it) })
            json.entrySet().forEach { (key, value) -> if (key != "text" || !payload.has("text")) payload.add(key, value) }
        }
        quizzes[item.id]?.let { set ->
            val mine = attempts.filter { it.accountId == a.id && it.quizId == item.id }
            payload.addProperty("quiz_type", set.type)
            payload.addProperty("questions_count", set.questions.size)
            payload.addProperty("completed_quiz_attempts_count", mine.count { it.completed })
            mine.maxByOrNull { it.id }?.let { payload.add("last_quiz_attempt", attemptJson(it)) }
            payload.addProperty("canStartNewAttempt", canStart(a.id, item.id, set))
            if (!canStart(a.id, item.id, set)) payload.addProperty("cantStartNewAttemptMessage", "No attempts left")
        }
    }

    private fun canStart(accountId: Int, quizId: Int, set: QuizSet) =
        set.maxAttempts == 0 || attempts.count { it.accountId == accountId && it.quizId == quizId && it.completed } < set.maxAttempts

    private fun right(q: Question, selected: List<Int>) = selected.toSet() == q.options.filter { it.correct }.map { it.id }.toSet()

    /** The form's selected_option_ids[], one value per selected option; an empty selection sends none. */
    private fun selected(r: StubBackend.Request) = r.formValues["selected_option_ids[]"].orEmpty().mapNotNull { it.toIntOrNull() }

    private fun questionJson(q: Question, answer: Answer?) = JsonObject().apply {
        addProperty("id", q.id); addProperty("text", q.text)
        addProperty("question_text_preview", q.text.replace(Regex("<[^>]*>"), ""))
        addProperty("correct_options_count", q.options.count { it.correct })
        addProperty("solution_text_html", q.solution)
        addProperty("points", q.points); addProperty("negative_points", q.negativePoints)
        addProperty("assessed", answer?.assessed ?: false); addProperty("marked", answer?.marked ?: false)
        add("options", JsonArray().apply {
            q.options.forEach { o ->
                add(JsonObject().apply {
                    addProperty("id", o.id); addProperty("text", o.text); addProperty("is_correct", o.correct)
                    addProperty("selected", o.id in answer?.selected.orEmpty())
                })
            }
        })
    }

    private fun attemptJson(t: Attempt) = JsonObject().apply {
        val set = quizzes[t.quizId]!!
        addProperty("id", t.id); addProperty("completed", t.completed)
        addProperty("correct_questions_count", t.correct)
        addProperty("final_score", if (t.completed) "${t.score}/${set.questions.sumOf { it.points.toDouble() }.toFloat()}" else "-")
        addProperty("completed_at", t.completedAt)
        addProperty("elapsedSeconds", t.elapsedSeconds); addProperty("totalSeconds", set.totalSeconds)
        addProperty("totalQuestions", set.questions.size)
        addProperty("sequencePosition", attempts.filter { it.accountId == t.accountId && it.quizId == t.quizId }.indexOf(t) + 1)
        addProperty("quizSettingsTimeDurationMode", if (set.totalSeconds != null) "limited_time" else "unlimited_time")
        addProperty("canStartNewAttempt", canStart(t.accountId, t.quizId, set))
    }

    private fun answer(m: MatchResult, set: QuizSet, attempt: Attempt, change: (Answer) -> Unit): StubBackend.Reply {
        val question = set.questions.firstOrNull { it.id == m.groupValues[4].toInt() }
        return when {
            question == null -> backend.error(404, "not_found", "No such question")
            attempt.completed -> backend.error(422, "attempt_submitted", "This attempt is already submitted")
            else -> {
                change(attempt.answers.getOrPut(question.id) { Answer() })
                StubBackend.Reply(200, questionJson(question, attempt.answers[question.id]))
            }
        }
    }

    private fun quiz(method: String, action: String,
                     handler: (StubBackend.Request, Accounts.Account, Int, QuizSet) -> StubBackend.Reply) =
        backend.route(method, "courses/(\\d+)/quizzes/(\\d+)/$action") { r, m ->
            withItem(r, m.groupValues[1].toInt(), m.groupValues[2].toInt()) { a, quizId ->
                quizzes[quizId]?.let { handler(r, a, quizId, it) } ?: backend.error(404, "not_found", "No such quiz")
            }
        }

    private fun attempt(method: String, action: String,
                        handler: (StubBackend.Request, MatchResult, QuizSet, Attempt) -> StubBackend.Reply) =
        backend.route(method, "courses/(\\d+)/quizzes/(\\d+)/quiz-attempts/(\\d+)/$action") { r, m ->
            withItem(r, m.groupValues[1].toInt(), m.groupValues[2].toInt()) { a, quizId ->
                val set = quizzes[quizId]
                val attempt = attempts.firstOrNull { it.id == m.groupValues[3].toInt() && it.quizId == quizId && it.accountId == a.id }
                if (set == null || attempt == null) backend.error(404, "not_found", "No such attempt") else handler(r, m, set, attempt)
            }
        }

    /** A question or quiz answers only to a user with access to its course, or when its item is a preview. */
    private fun withItem(r: StubBackend.Request, courseId: Int, itemId: Int,
                         block: (Accounts.Account, Int) -> StubBackend.Reply) =
        backend.player.withItem(r, courseId, itemId) { a, _, item -> block(a, item.id) }
}
