package app.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.for_adapters.AdapterOptionAppModel;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;

import helpers.ClickListener;

/*
 * КЛАСС АДАПТЕР ДЛЯ СПИСКА ОПЦИЙ ПРИЛОЖЕНИЯ С ВЫДЕЛЕНИЕМ ВЫБРАННЫХ ЭЛЕМЕНТОВ
 */
public class AppOptionAdapter extends BaseAppListAdapter<AdapterOptionAppModel, RecyclerView.ViewHolder> {
    // Интерфейс слушателя, передаваемый в ViewHolder
    public interface OptionListener {
    }

    // Переменная трекера выборки для управления состоянием выделенных элементов в RecyclerView
    public SelectionTracker<Long> tracker;
    // Последний созданный ViewHolder — для очистки при выключении
    public AppOptionHolder lastHolder;

    // Метод для выключения
    public void release() {
        // Only the most recently created holder is cleared here, and holders created earlier keep
        // their child views. A second call does nothing because the field is set to null.
        if (lastHolder != null) {
            lastHolder.clearContainer();
            lastHolder = null;
        }
    }

    /**
     * A negative position such as RecyclerView.NO_POSITION (-1) is ignored. A null item also skips
     * bind, so the holder keeps the title and background from its previous bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Проверяем, что позиция валидна
        if (position < 0) return;

        // Получаем модель данных на данной позиции
        AdapterOptionAppModel model = getItem(position);

        // Если модель не равна null и holder является экземпляром AppOptionHolder, вызываем метод bind у holder'а, передавая модель данных
        if (model != null && holder instanceof AppOptionHolder) ((AppOptionHolder) holder).bind(model, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself. The layout must
        // contain constraintClickContainer, since the holder sets a click listener on it without a
        // null check.
        View v = inflater.inflate(R.layout.view_click_layout, parent, false);
        // The holder copies the tracker into a final field, so setTracker must run before the list
        // creates holders. Holders created earlier keep a null tracker and never switch to the
        // selected background.
        AppOptionHolder holder = new AppOptionHolder(tracker, null, v);
        lastHolder = holder;
        return holder;
    }

    // Метод для установки трекера выборки
    public void setTracker(SelectionTracker<Long> tracker) {
        // Сохраняем трекер выборки в локальной переменной
        this.tracker = tracker;
    }

    /**
     * ViewHolder для отображения одного элемента в RecyclerView.
     * <p>
     * Этот класс управляет внешним видом элемента, его состоянием выбора
     * и обработкой кликов.
     */
    public static class AppOptionHolder extends RecyclerView.ViewHolder {
        /**
         * There is one key object per holder. Because holders are recycled, bind rewrites its
         * position each time, so the key always names the row the holder last displayed.
         */
        public final OptionSelectionKey selectionKey;
        public final ConstraintLayout container;
        public final View backgroundView;
        public final TextView titleView;

        /**
         * Трекер выборки для управления состоянием выделенных элементов в RecyclerView.
         */
        public final SelectionTracker<Long> tracker;

        /**
         * Позиция текущего элемента в адаптере, переданная в `bind()`.
         */
        public int position;

        /**
         * Конструктор ViewHolder.
         * @param tracker Трекер выборки.
         * @param itemView View для отображения элемента.
         */
        public AppOptionHolder(@Nullable SelectionTracker<Long> tracker, @Nullable OptionListener listener, @NonNull View itemView) {
            super(itemView);

            // Сохраняем трекер выборки
            this.tracker = tracker;

            // Находим все View по их ID
            container = itemView.findViewById(R.id.constraintClickContainer);
            backgroundView = itemView.findViewById(R.id.viewClickBackground);
            titleView = itemView.findViewById(R.id.textViewClick);
            // Until the first bind, the key reports position 0, the default of its long field.
            selectionKey = new OptionSelectionKey();

            // Устанавливаем начальный фон (не выбран)
            applyBackground(false);

            // Настраиваем обработчик клика для контейнера
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        /**
         * Функция обновляет фон элемента в зависимости от того, выбран ли он в трекере.
         */
        public final void updateSelection() {
            // Проверяем, что tracker и backgroundView не равны null
            if (backgroundView != null && tracker != null) {
                // Обновляем цвет фона в зависимости от того, выбран ли этот ViewHolder
                applyBackground(tracker.isSelected(selectionKey.getSelectionKey()));
            }
        }

        /**
         * This removes every child of the container from the layout, but the holder's view fields
         * are not reset, so later binds write to views that are no longer shown.
         */
        public void clearContainer() {
            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * Привязывает модель данных к ViewHolder'у.
         * @param model Модель данных для отображения.
         */
        public void bind(AdapterOptionAppModel model, int position) {
            // Проверяем, что модель не равна null
            if (model != null) {
                // Обновляем позицию текущего элемента в адаптере
                this.position = position;

                // Проверяем, что selectionKey не равен null
                if (selectionKey != null) {
                    // Устанавливаем позицию текущего элемента в адаптере
                    selectionKey.position = position;
                }

                // Устанавливаем текст заголовка
                if (titleView != null) titleView.setText(model.title);

                // Если трекер выборки не равен null, обновляем цвет фона
                if (tracker != null) updateSelection();
            }
        }

        /**
         * Функция изменяет фон view в зависимости от состояния "выбран" для ViewHolder.
         * @param itemIsSelect Флаг, указывающий, выбран ли ViewHolder.
         */
        public final void applyBackground(boolean itemIsSelect) {
            // Проверяем, что backgroundView не равен null
            if (backgroundView == null) return;

            // Если ViewHolder выбран, устанавливаем фон выбранного элемента, иначе — обычный фон
            backgroundView.setBackgroundResource(itemIsSelect ? R.drawable.background_click_down_custom : R.drawable.background_click_custom);
        }

        public void onItemClick() {
        }

        /**
         * Возвращает ключ выбора для текущего элемента в адаптере.
         * @return Ключ выбора текущего элемента.
         */
        public ItemDetailsLookup.ItemDetails<Long> getSelectionKey() {
            // Возвращаем ключ выбора текущего элемента
            return selectionKey;
        }
    }

    /**
     * Маппер, конвертирующий между ключом `Long` (позиция) и его целочисленным представлением для хранения в `RecyclerView`
     * и `SelectionTracker`.
     */
    public static class LongKeyMapper extends ItemKeyProvider<Long> {

        public LongKeyMapper() {
            super(0);
        }

        /**
         * Преобразует целочисленную позицию в `Long` ключ.
         * @param position Позиция элемента в RecyclerView.
         */
        @Override
        public Long getKey(int position){
            // Adapter positions are non-negative ints, so this widening and the cast in toInt
            // round-trip exactly. For example, 7 becomes 7L and maps back to 7.
            return (long) position;
        }

        /**
         * Преобразует `Long` ключ в целочисленное значение.
         */
        @Override
        public int getPosition(Long key) {
            return toInt(key);
        }

        /**
         * The cast keeps the low 32 bits, so a key outside the int range would map to a different
         * number. Keys produced by getKey(int) always fit.
         */
        public int toInt(Long aLong) {
            return (int) (aLong & 0xFFFFFFFF) ;
        }
    }

    /**
     * Класс `OptionTouchDetector` предназначен для обнаружения событий касания и связывания их
     * с ключом выбора (`ItemDetailsLookup.ItemDetails`) для элементов `RecyclerView`.
     * Он извлекает `AppOptionHolder` из `RecyclerView` по координатам касания и
     * возвращает `selectionKey`, ассоциированный с элементом.
     */
    public static class OptionTouchDetector extends ItemDetailsLookup<Long> {

        public final RecyclerView recyclerView;

        /**
         * Конструктор `OptionTouchDetector`.
         * @param recyclerView `RecyclerView`, к элементам которого прикрепляется детектор.
         */
        public OptionTouchDetector(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Нахождение ключа выбора для события касания.
         * @return `ItemDetails`, если найден `AppOptionHolder`, иначе `null`.
         */
        @Nullable
        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(@NonNull MotionEvent event) {
            // Найти View, который находится под точкой касания
            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // findChildViewUnder returns null when the touch lands outside every item view, for
            // example in padding or empty space below the last row.
            if (view != null) {
                // Получить ViewHolder, связанный с данным View
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // Проверить, является ли ViewHolder экземпляром AppOptionHolder
                if (holder instanceof AppOptionHolder) {
                    // Вернуть ключ выбора, ассоциированный с найденным ViewHolder
                    return ((AppOptionHolder) holder).getSelectionKey();
                }
            }
            // Null means no selectable item is under the touch, including rows whose holder is not
            // an AppOptionHolder.
            return null;
        }
    }

    /**
     * Класс `OptionSelectionKey` является конкретной реализацией ключа выбора
     * для элементов `RecyclerView`, используемой в связке с `SelectionTracker`.
     * Он хранит позицию элемента в адаптере, идентифицирующую каждый элемент.
     */
    public static class OptionSelectionKey extends ItemDetailsLookup.ItemDetails<Long> {

        /**
         * `position`: Позиция элемента в адаптере.
         */
        public long position;

        /**
         * Возвращает идентификатор ключа выбора.
         * @return `int` представление идентификатора.
         */
        @Override
        public int getPosition() {
            // This is the same 32-bit cast as LongKeyMapper.toInt, so for any bound row the int id
            // equals the adapter position.
            return (int) (position & 0xFFFFFFFF);
        }

        /**
         * Всегда возвращает `true` для любого события касания.
         */
        @Override
        public boolean inSelectionHotspot(@NonNull MotionEvent event) {
            return true;
        }

        /**
         * Всегда возвращает `true` для любого события касания.
         */
        @Override
        public boolean inDragRegion(@NonNull MotionEvent event) {
            return true;
        }

        /**
         * Возвращает ключ выбора (позицию элемента).
         */
        @Nullable
        @Override
        public Long getSelectionKey() {
            // The long position is autoboxed, so a recycled holder reports the row it was last
            // bound to. This matches the key LongKeyMapper produces for that position.
            return position;
        }
    }
}
